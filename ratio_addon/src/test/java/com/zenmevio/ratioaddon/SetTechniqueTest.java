/*
 * Runs /zenmevio SetTechnique Ratio and checks the technique and the six slot numbers and names,
 * then checks that a name matching no player changes nothing.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SetTechniqueTest extends HostTestBase {
	@Test
	void givesRatioAndNamesTheSixSlots() {
		run("/zenmevio SetTechnique Ratio Dev");
		assertEquals(List.of("Ratio"), run("/zenmevio Datapack ReturnAndPrint @s Technique"));
		// Slots 4 and 6 get number 0 but still get names.
		assertEquals(List.of(4.0, 4.0, 5.0, 0.0, 5.0, 0.0), List.of(base().Ability1Number, base().Ability2Number, base().Ability3Number, base().Ability4Number,
				base().Ability5Number, base().Ability6Number));
		assertEquals(List.of("Ratio Slash", "Ratio Dash", "Collapse", "Apply Ratio", "Cut", "\u00a7bRevealing One's Hand"),
				List.of(base().Ability1Name, base().Ability2Name, base().Ability3Name, base().Ability4Name, base().Ability5Name, base().Ability6Name));
	}

	@Test
	void refusesANameThatIsNoPlayer() {
		assertEquals(List.of("No player was found"), run("/zenmevio SetTechnique Ratio Nobody"));
		assertEquals("", base().Technique);
		assertEquals("", base().Ability1Name);
	}
}
