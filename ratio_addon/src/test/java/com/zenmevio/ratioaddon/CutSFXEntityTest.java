/*
 * Checks the cut_sfx entity in three ways. It can be made by /summon and by the mod's spawn egg,
 * with 10 for the checked attribute. Its client renderer gives a fixed texture and scale. It moves
 * onto its owner every tick when the stored owner UUID names a player, and stays where it is
 * otherwise.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zenmevio.ratioaddon.client.renderer.CutSFXRenderer;
import com.zenmevio.ratioaddon.entity.CutSFXEntity;
import com.zenmevio.ratioaddon.init.RatioAddonModEntities;
import com.zenmevio.ratioaddon.init.RatioAddonModItems;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;

class CutSFXEntityTest extends HostTestBase {
	private CutSFXEntity summon() {
		run("/summon ratio_addon:cut_sfx 3.5 64 3.5");
		// Takes the last entry of the level's entity list as the new entity, which holds only
		// while that list keeps spawn order.
		return (CutSFXEntity) host.level.allEntities().get(host.level.allEntities().size() - 1);
	}

	@Test
	void summonAndEggMakeOneWithItsAttributesAndRenderer() throws Exception {
		CutSFXEntity summoned = summon();
		CutSFXEntity hatched = (CutSFXEntity) ((ForgeSpawnEggItem) RatioAddonModItems.CUT_SFX_SPAWN_EGG.get()).m_43228_(null).m_262496_(host.level, new BlockPos(1, 64, 1),
				MobSpawnType.SPAWN_EGG);
		for (CutSFXEntity entity : new CutSFXEntity[] {summoned, hatched})
			assertEquals(10, entity.m_21233_());
		CutSFXRenderer renderer = assertInstanceOf(CutSFXRenderer.class, host.client.renderers.get(RatioAddonModEntities.CUT_SFX.get()));
		assertEquals(new ResourceLocation("ratio_addon:textures/entities/vabibro.png"), renderer.m_5478_(summoned));
		// The scale hook is not public, so reflection reaches it. PoseStack's toString prints the
		// product of all scale calls, so 0.01 on every axis is the one factor the renderer
		// applied.
		Method scale = CutSFXRenderer.class.getDeclaredMethod("m_7546_", CutSFXEntity.class, PoseStack.class, float.class);
		scale.setAccessible(true);
		PoseStack pose = new PoseStack();
		scale.invoke(renderer, summoned, pose, 0f);
		assertEquals("scale 0.01 0.01 0.01", pose.toString());
	}

	@Test
	void followsItsOwnerEveryTick() {
		CutSFXEntity cut = summon();
		// Sets the owner through the Dataowner NBT key to Dev's UUID. After each teleport, one
		// tick must put the entity exactly on Dev, with squared distance 0.
		run("/data modify entity " + cut.m_20149_() + " Dataowner set value \"" + dev.m_20149_() + "\"");
		for (int step = 1; step <= 3; step++) {
			dev.m_6021_(step, 64 + step, -step);
			host.tick(1);
			assertEquals(0, cut.m_20182_().m_82557_(dev.m_20182_()));
		}
	}

	@Test
	void staysWithoutAPlayerOwner() {
		CutSFXEntity cut = summon();
		Vec3 start = cut.m_20182_();
		host.tick(2);
		// Writes a zombie's UUID as owner, so even after Dev moves away the entity must not leave
		// its start.
		cut.m_20088_().m_135381_(CutSFXEntity.DATA_owner, zombieAt(8).m_20149_());
		dev.m_6021_(9, 70, 9);
		host.tick(2);
		assertEquals(0, cut.m_20182_().m_82557_(start));
	}
}
