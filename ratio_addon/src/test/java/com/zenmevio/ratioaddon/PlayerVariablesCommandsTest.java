/*
 * Drives the ratio_addon variable commands from Dev's command line. /ratiogetdata replies with a
 * variable's value as text, /testui writes segment and setted to the server and client copies, and
 * the ratioWorldDestruct game rule reads true.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import java.util.List;

import org.junit.jupiter.api.Test;

class PlayerVariablesCommandsTest extends HostTestBase {
	@Test
	void ratioGetDataRepliesEachVariable() {
		ratio().ratioEntityUUID = "some-uuid";
		ratio().isApplyRatio = true;
		assertEquals(List.of("0.0"), run("/ratiogetdata ratioSegment"));
		assertEquals(List.of("false"), run("/ratiogetdata ratioSetted"));
		assertEquals(List.of("true"), run("/ratiogetdata isApplyRatio"));
		assertEquals(List.of("some-uuid"), run("/ratiogetdata ratioEntityUUID"));
		assertEquals(List.of("N/A"), run("/ratiogetdata ratioTimer"));
	}

	@Test
	void testUiStoresSegmentAndSettedOnServerAndClient() {
		run("/testui 7 true");
		RatioAddonModVariables.PlayerVariables client = host.client.f_91074_.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		for (RatioAddonModVariables.PlayerVariables variables : List.of(ratio(), client)) {
			assertEquals(7, variables.ratioSegment);
			assertTrue(variables.ratioSetted);
		}
	}

	@Test
	void testUiRefusesASegmentPastTheBound() {
		List<String> reply = run("/testui 11 true");
		// 11 fails parsing against the argument's upper bound of 10, so the command body never
		// runs and the segment stays 0.
		assertTrue(reply.get(0).startsWith("Double must not be more than 10.0, found 11.0"), reply.toString());
		assertEquals(0, ratio().ratioSegment);
	}

	@Test
	void gameRuleIsRegistered() {
		assertEquals(List.of("Gamerule ratioWorldDestruct is currently set to: true"), run("/gamerule ratioWorldDestruct"));
	}
}
