/*
 * Draws the ratio bar before the game GUI each frame, but only when BarProcedure passes for the
 * local player. The bar image and every segment image whose procedure passes are drawn into the
 * same rectangle, centred horizontally and 60 pixels up from the bottom of the window, each over
 * the one before. The text from TextBarProcedure is drawn just above the bar.
 */
package com.zenmevio.ratioaddon.client.screens;

import com.zenmevio.ratioaddon.procedures.BarProcedure;
import com.zenmevio.ratioaddon.procedures.Segment1Procedure;
import com.zenmevio.ratioaddon.procedures.Segment2Procedure;
import com.zenmevio.ratioaddon.procedures.Segment3Procedure;
import com.zenmevio.ratioaddon.procedures.Segment4Procedure;
import com.zenmevio.ratioaddon.procedures.Segment5HalfSetProcedure;
import com.zenmevio.ratioaddon.procedures.Segment5Procedure;
import com.zenmevio.ratioaddon.procedures.Segment6Procedure;
import com.zenmevio.ratioaddon.procedures.Segment73Procedure;
import com.zenmevio.ratioaddon.procedures.Segment7Procedure;
import com.zenmevio.ratioaddon.procedures.Segment8Procedure;
import com.zenmevio.ratioaddon.procedures.Segment9Procedure;
import com.zenmevio.ratioaddon.procedures.TextBarProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The ratio bar above the hotbar: the bar, the image of each segment state that holds, and the bar's label.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class RatioBarOverlay {
	@SubscribeEvent
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// w and h come from the event's window, and everything is placed from its bottom centre.
		// With w 400 and h 300, the bar's 200 width runs from x 100 to 300, and its top edge sits
		// at y 240.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		// Every procedure below gets this same player, so every check and the label depend on it.
		Player entity = Minecraft.m_91087_().f_91074_;
		// When this check fails nothing is drawn, not even the label.
		if (BarProcedure.execute(entity)) {
			event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_bar.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			// The segment checks are independent, so several images can stack. The order of these
			// calls decides which image ends on top where they overlap.
			if (Segment1Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_1.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment2Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_2.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment3Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_3.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment4Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_4.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment5Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_5.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			// The half image for segment 5 comes after segment 5's own image, and 7_3 comes after
			// 7, so each is drawn over the one before it.
			if (Segment5HalfSetProcedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_5_half.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment6Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_6.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment7Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_7.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment73Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_7_3.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment8Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_8.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			if (Segment9Procedure.execute(entity))
				event.getGuiGraphics().m_280163_(new ResourceLocation("ratio_addon:textures/screens/ratio_segment_9.png"), w / 2 + -100, h - 60, 0, 0, 200, 20, 200, 20);
			// The label starts 18 pixels left of centre and 12 pixels above the bar's top edge at
			// h - 60. Its width is not measured, so longer text is not re-centred.
			event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_, TextBarProcedure.execute(entity), w / 2 + -18, h - 72, -1, false);
		}
	}
}
