/*
 * Drives the Ratio Slash, Ratio Dash and Apply Ratio keys through the host test base, holding and
 * releasing them for exact tick counts. It then checks the ratio variables, the base variables,
 * zombie health, the player's position and the animation on the ratio_addon:player_animation
 * layer. For Ratio Slash the segment grows one step every two held ticks, so holding 2n - 1 ticks
 * reaches segment n. For example, 13 ticks give 7.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmevio.ratioaddon.init.RatioAddonModMobEffects;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

class AbilityKeysTest extends HostTestBase {
	private static KeyframeAnimation animation(String name) {
		return PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", name));
	}

	private KeyframeAnimation playing() {
		// Reads the layer of the client's local player. The casts fail if nothing, or a different
		// kind of animation, is playing.
		ModifierLayer<?> layer = (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(host.client.f_91074_).get(new ResourceLocation("ratio_addon", "player_animation"));
		return ((KeyframeAnimationPlayer) layer.getAnimation()).getData();
	}

	private float attackTimes(double multiplier) {
		// Expected zombie health after one hit: 20 minus dev's attack damage times the multiplier.
		// The zombie is taken to start at 20 health.
		return (float) (20 - dev.m_21133_(Attributes.f_22281_) * multiplier);
	}

	private void armed() {
		// Gives dev 100 cursed energy and an iron sword, so the slash and dash keys act.
		setBase("CursedEnegry", 100);
		run("/give @s iron_sword");
	}

	@Test
	void ratioSlashReleasedAtSevenHurtsTheMobAheadAndResetsFiveTicksLater() {
		armed();
		Zombie zombie = zombieAt(2);
		hold("Ratio Slash", 1);
		assertSame(animation("ratio_shash_hold"), playing());
		// 1 + 12 = 13 held ticks, which is 2 × 7 - 1, so the segment is 7.
		host.tick(12);
		assertEquals(7, ratio().ratioSegment);
		release("Ratio Slash");
		assertEquals(attackTimes(2.5), zombie.m_21223_(), 1e-5);
		// ratioSetted still holds four ticks after the release. On the fifth tick it is cleared,
		// together with the segment and the multiplier.
		host.tick(4);
		assertTrue(ratio().ratioSetted);
		host.tick(1);
		assertEquals(List.of(0.0, false, 1.0), List.of(ratio().ratioSegment, ratio().ratioSetted, ratio().ratioMult));
	}

	@Test
	void ratioSlashHeldToTenFiresItselfAndStaysLockedUntilRelease() {
		armed();
		Zombie zombie = zombieAt(2);
		hold("Ratio Slash", 19);
		assertEquals(attackTimes(2), zombie.m_21223_(), 1e-5);
		// After the slash fires on its own at 2 times, ten more held ticks leave the segment at 0
		// and the release does not hit again. A fresh hold starts over from segment 1.
		host.tick(10);
		assertEquals(0, ratio().ratioSegment);
		release("Ratio Slash");
		assertEquals(attackTimes(2), zombie.m_21223_(), 1e-5);
		hold("Ratio Slash", 2);
		assertEquals(1, ratio().ratioSegment);
	}

	@ParameterizedTest
	@CsvSource({"3, 1.2", "5, 1.75", "7, 2.5", "8, 1.5", "9, 1.4"})
	void releaseMultiplierFollowsTheSegment(int segment, double multiplier) {
		armed();
		// For segment 5 this holds 9 ticks, and the release sets ratioMult to 1.75.
		hold("Ratio Slash", 2 * segment - 1);
		release("Ratio Slash");
		assertEquals(multiplier, ratio().ratioMult, 1e-9);
	}

	@Test
	void tooLittleCursedEnergyChangesNothing() {
		run("/give @s iron_sword");
		// With Output 100, 94 cursed energy is too little and 95 is enough. One more held tick
		// then starts the bar.
		setBase("Output", 100);
		setBase("CursedEnegry", 94);
		hold("Ratio Slash", 3);
		assertEquals(List.of(0.0, false), List.of(ratio().ratioSegment, ratio().isRatioSlash));
		setBase("CursedEnegry", 95);
		host.tick(1);
		assertEquals(1, ratio().ratioSegment);
	}

	@Test
	void withoutAWeaponBothKeysOnlyWarn() {
		setBase("CursedEnegry", 100);
		run("/give @s stick");
		for (String key : List.of("Ratio Slash", "Ratio Dash")) {
			int before = host.client.received.size();
			hold(key, 1);
			release(key);
			// For each key, only the action bar warning may arrive between the hold and the
			// release.
			assertEquals(List.of("[action bar] You need a weapon to use this ability!"), host.client.received.subList(before, host.client.received.size()));
		}
		assertEquals(0, ratio().ratioSegment);
	}

	@Test
	void ratioDashMovesAlongTheLookAndSlashesThere() {
		armed();
		Zombie zombie = zombieAt(12);
		hold("Ratio Dash", 13);
		assertSame(animation("ratio_dash"), playing());
		release("Ratio Dash");
		// The dash goes from z 0.5 toward the zombie. 4 × 2.5 = 10 blocks puts the player at z
		// 10.5, still at y 64.
		assertEquals(0.5 + 4 * 2.5, dev.m_20189_(), 1e-9);
		assertEquals(64, dev.m_20186_(), 1e-9);
		assertEquals(attackTimes(2.5), zombie.m_21223_(), 1e-5);
	}

	@Test
	void ratioDashHeldToTenDashesAtDoubleReach() {
		armed();
		Zombie zombie = zombieAt(10);
		hold("Ratio Dash", 19);
		// Holding to ten dashes on its own at multiplier 2, so the player ends at 0.5 + 4 × 2 =
		// 8.5, and the segment is back at 0.
		assertEquals(0.5 + 4 * 2, dev.m_20189_(), 1e-9);
		assertEquals(attackTimes(2), zombie.m_21223_(), 1e-5);
		assertEquals(0, ratio().ratioSegment);
	}

	@Test
	void leftHandedPlayersGetTheLeftAnimations() {
		armed();
		// With the main arm set to left, both animations switch to their _left names.
		dev.m_36163_(HumanoidArm.LEFT);
		hold("Ratio Slash", 1);
		assertSame(animation("ratio_shash_hold_left"), playing());
		release("Ratio Slash");
		// The first tick counts the slash's timer down, the second clears the ratio the release set.
		hold("Ratio Dash", 3);
		assertSame(animation("ratio_dash_left"), playing());
	}

	@Test
	void applyRatioMarksTheMobAndSetsOnSevenAfterTheBarTurns() {
		setBase("Focus", 2);
		Zombie zombie = zombieAt(5);
		hold("Apply Ratio", 1);
		// Holding for one tick marks the zombie. It gets the RATIO effect and stores dev's UUID
		// string under ratioOwner, and dev's ratioEntityUUID points back at it. Cooldown becomes 5
		// while Focus stays at 2.
		assertTrue(zombie.m_21023_(RatioAddonModMobEffects.RATIO.get()));
		assertEquals(dev.m_20149_(), zombie.getPersistentData().m_128461_("ratioOwner"));
		assertEquals(List.of(zombie.m_20149_(), true, 5.0, 2.0), List.of(ratio().ratioEntityUUID, ratio().isApplyRatio, base().Cooldown, base().Focus));
		// 19 held ticks reach 9. Four more turn the bar back down to 7, two ticks per step.
		host.tick(18);
		assertEquals(9, ratio().ratioSegment);
		host.tick(4);
		assertEquals(7, ratio().ratioSegment);
		release("Apply Ratio");
		assertEquals(List.of(true, false, false), List.of(ratio().ratioSetted, ratio().ratioFailed, ratio().isApplyRatio));
	}

	@Test
	void applyRatioBarSetOutsideOneToNineTurnsBack() {
		setBase("Focus", 2);
		zombieAt(5);
		hold("Apply Ratio", 3);
		// /testui pushes the segment to 10 and then to 0. Each time it is back inside 1 to 9
		// within two ticks, with barDirSwap on after the top and off after the bottom.
		run("/testui 10 false");
		host.tick(2);
		assertEquals(List.of(9.0, true), List.of(ratio().ratioSegment, ratio().barDirSwap));
		run("/testui 0 false");
		host.tick(2);
		assertEquals(List.of(1.0, false), List.of(ratio().ratioSegment, ratio().barDirSwap));
	}

	@Test
	void applyRatioReleasedOffFiveAndSevenFails() {
		setBase("Focus", 2);
		zombieAt(5);
		hold("Apply Ratio", 9);
		// Segment 4 is neither 5 nor 7, so the release fails and the segment drops to 0.
		assertEquals(4, ratio().ratioSegment);
		release("Apply Ratio");
		assertEquals(List.of(true, false, 0.0), List.of(ratio().ratioFailed, ratio().ratioSetted, ratio().ratioSegment));
	}

	@Test
	void theLastFocusTokenMarksThenTheHeldKeyDoesNothing() {
		setBase("Focus", 1);
		zombieAt(5);
		// With one Focus left, the mark still happens and Focus drops to 0 with Cooldown 45, but
		// the bar never starts.
		hold("Apply Ratio", 7);
		assertEquals(List.of(45.0, 0.0, 0.0), List.of(base().Cooldown, base().Focus, ratio().ratioSegment));
		assertFalse(ratio().ratioEntityUUID.isEmpty());
	}
}
