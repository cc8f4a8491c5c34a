/*
 * Checks how Ratio ability descriptions reach the base AbilityReturnDescrisionProcedure. Each test
 * sets the base Technique, Menu and AbilityToBind through bind, then reads description lines for
 * dev, from the base procedure or from RatioAbilityDescriptionHelper. Ratio lines come back only
 * for technique Ratio, menu Innate and the ability ids these cases match.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zenmevio.ratioaddon.helpers.RatioAbilityDescriptionHelper;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import zenmevio.procedures.AbilityReturnDescrisionProcedure;

class AbilityDescriptionTest extends HostTestBase {
	private void bind(String technique, String menu, int ability) {
		setBase("Technique", technique);
		setBase("Menu", menu);
		setBase("AbilityToBind", ability);
	}

	@Test
	void ratioLinesReachTheBaseProcedure() {
		bind("Ratio", "Innate", 113);
		assertEquals("Ratio Slash(hold): Put Ratio Bar on enemies and make slash", AbilityReturnDescrisionProcedure.execute(dev, 1));
		setBase("AbilityToBind", 118);
		assertEquals(" of Technique by reveal own Technique", AbilityReturnDescrisionProcedure.execute(dev, 2));
	}

	@Test
	void otherTechniquesMenusAndIdsKeepTheBaseText() {
		// Each binding changes one field from the matching Ratio, Innate, 113 case. The ids 112
		// and 119 sit just outside 113 and 118, the two ids the first test matches.
		for (String[] binding : new String[][] {{"Gravity", "Innate", "113"}, {"Ratio", "Weapons", "113"}, {"Ratio", "Innate", "112"}, {"Ratio", "Innate", "119"}}) {
			bind(binding[0], binding[1], Integer.parseInt(binding[2]));
			assertEquals("", AbilityReturnDescrisionProcedure.execute(dev, 1));
		}
		bind("Ratio", "Innate", 113);
		CallbackInfoReturnable<String> baseText = new CallbackInfoReturnable<>("execute", true, "Base text");
		// The return injectors are called directly with a callback that already holds "Base text",
		// and the test expects that value to survive.
		Mixins.callReturnInjectors(AbilityReturnDescrisionProcedure.class, "execute", baseText, dev, 1.0);
		assertEquals("Base text", baseText.getReturnValue());
	}

	@Test
	void helperAnswersItsOwnLinesUnderTheSameMatch() {
		bind("Ratio", "Innate", 116);
		// The line number passed here is 2.9, not a whole number, and the helper still answers.
		assertEquals("gravity, damaging and crushing mobs inside.", RatioAbilityDescriptionHelper.getDescription(dev, 2.9));
		setBase("AbilityToBind", 120);
		// Ability 120, and then menu Passive with the matching id 116, both give null from the
		// helper.
		assertNull(RatioAbilityDescriptionHelper.getDescription(dev, 1));
		bind("Ratio", "Passive", 116);
		assertNull(RatioAbilityDescriptionHelper.getDescription(dev, 1));
	}
}
