/*
 * Tests the mod's mob effects on zombies spawned on Dev's look line. The ratio effect turns Dev
 * toward the marked mob's eyes and is removed once its link breaks. The limb detach effects change
 * attributes while active, and a procedure gives a mob the limb effect it lacks. markedZombie
 * builds the link from three parts: the effect, the mob's ratioOwner tag naming Dev, and Dev's
 * ratioEntityUUID naming the mob.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmevio.ratioaddon.init.RatioAddonModMobEffects;
import com.zenmevio.ratioaddon.procedures.ApplyDetachEffectStartedappliedProcedure;

import java.util.UUID;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

class EffectsTest extends HostTestBase {
	private Zombie markedZombie() {
		Zombie zombie = zombieAt(5);
		run("/effect give " + zombie.m_20149_() + " ratio_addon:ratio");
		run("/data modify entity " + zombie.m_20149_() + " ForgeData.ratioOwner set value \"" + dev.m_20149_() + "\"");
		ratio().ratioEntityUUID = zombie.m_20149_();
		return zombie;
	}

	@Test
	void ratioEffectTurnsItsOwnerToTheMobsEyes() {
		Zombie zombie = markedZombie();
		dev.m_146922_(90);
		host.tick(1);
		Vec3 toEyes = zombie.m_20299_(1f).m_82546_(dev.m_20299_(1f));
		Vec3 look = dev.m_20252_(1f);
		// Scales the eye-to-eye vector to unit length by dividing by its length, the square root
		// of its squared distance from zero. Dev's look vector must then match it within 1e-9.
		assertEquals(0, look.m_82557_(toEyes.m_82490_(1 / Math.sqrt(toEyes.m_82557_(Vec3.f_82478_)))), 1e-9);
		assertEquals(-1, base().ChantTickDown);
		assertTrue(zombie.m_21023_(RatioAddonModMobEffects.RATIO.get()));
	}

	@Test
	void ratioEffectEndsWhenTheLinkBreaks() {
		// Each case breaks one part of the link: the failed flag, the stored UUID pointing at Dev
		// himself, or a random owner tag. ratioFailed is cleared every round because the first
		// case leaves it set.
		for (Consumer<Zombie> breakLink : java.util.List.<Consumer<Zombie>>of(zombie -> ratio().ratioFailed = true, zombie -> ratio().ratioEntityUUID = dev.m_20149_(),
				zombie -> zombie.getPersistentData().m_128359_("ratioOwner", UUID.randomUUID().toString()))) {
			ratio().ratioFailed = false;
			Zombie zombie = markedZombie();
			host.tick(1);
			breakLink.accept(zombie);
			host.tick(1);
			assertFalse(zombie.m_21023_(RatioAddonModMobEffects.RATIO.get()));
		}
	}

	@Test
	void legDetachHalvesMovementStepAndJumpAndStopsSprinting() {
		Zombie zombie = zombieAt(3);
		zombie.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22100_(1);
		run("/effect give @e[type=zombie] ratio_addon:leg_limb_detach");
		zombie.m_6858_(true);
		host.tick(1);
		// Both values are halved: speed goes from the zombie's 0.23 to 0.115, and the step
		// addition set to 1 becomes 0.5. Removing the effect brings speed back to 0.23.
		assertEquals(0.115, zombie.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(0.5, zombie.m_21133_(ForgeMod.STEP_HEIGHT_ADDITION.get()), 1e-9);
		assertEquals(0.35, zombie.m_21133_(Attributes.f_22288_), 1e-9);
		assertFalse(zombie.m_20142_());
		zombie.m_21195_(RatioAddonModMobEffects.LEG_LIMB_DETACH.get());
		assertEquals(0.23, zombie.m_21133_(Attributes.f_22279_), 1e-9);
	}

	@Test
	void armDetachQuartersSwimSpeedAndStopsSwimming() {
		Zombie zombie = zombieAt(3);
		// One second is 20 ticks. After 1 tick swim speed is a quarter, 0.25. After 19 more ticks
		// the effect is gone and swim speed is back to 1.
		run("/effect give @e[type=zombie] ratio_addon:arm_limb_detach 1");
		zombie.m_20282_(true);
		host.tick(1);
		assertEquals(0.25, zombie.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-9);
		assertFalse(zombie.m_6069_());
		host.tick(19);
		assertFalse(zombie.m_21023_(RatioAddonModMobEffects.ARM_LIMB_DETACH.get()));
		assertEquals(1, zombie.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-9);
	}

	@Test
	void applyDetachGivesTheLimbNotYetDetached() {
		MobEffect leg = RatioAddonModMobEffects.LEG_LIMB_DETACH.get(), arm = RatioAddonModMobEffects.ARM_LIMB_DETACH.get();
		for (MobEffect had : new MobEffect[] {leg, arm}) {
			Zombie zombie = zombieAt(3);
			zombie.m_7292_(new MobEffectInstance(had, 100, 0, false, false));
			// With one limb effect already present for 100 ticks, the procedure adds the other for
			// 1200 and leaves the held one's duration alone. With neither present, exactly one of
			// the two is given.
			ApplyDetachEffectStartedappliedProcedure.execute(zombie);
			MobEffect other = had == leg ? arm : leg;
			assertEquals(1200, zombie.m_21124_(other).m_19557_());
			assertEquals(100, zombie.m_21124_(had).m_19557_());
		}
		Zombie zombie = zombieAt(3);
		ApplyDetachEffectStartedappliedProcedure.execute(zombie);
		assertNotEquals(zombie.m_21023_(leg), zombie.m_21023_(arm));
	}
}
