/*
 * Draws the addon's cut_sfx entity on the client with a cow model and one fixed texture, and
 * applies a constant 0.01 on all three axes to the pose stack in an overridden hook.
 */
package com.zenmevio.ratioaddon.client.renderer;

import com.zenmevio.ratioaddon.entity.CutSFXEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CutSFXRenderer extends MobRenderer<CutSFXEntity, CowModel<CutSFXEntity>> {
	public CutSFXRenderer(EntityRendererProvider.Context context) {
		// The cow model is built from a layer taken from the renderer context, and 0.5f is the
		// shadow radius passed to MobRenderer.
		super(context, new CowModel(context.m_174023_(ModelLayers.f_171284_)), 0.5f);
	}

	@Override
	protected void m_7546_(CutSFXEntity entity, PoseStack poseStack, float f) {
		poseStack.m_85841_(0.01f, 0.01f, 0.01f);
	}

	@Override
	public ResourceLocation m_5478_(CutSFXEntity entity) {
		return new ResourceLocation("ratio_addon:textures/entities/vabibro.png");
	}
}
