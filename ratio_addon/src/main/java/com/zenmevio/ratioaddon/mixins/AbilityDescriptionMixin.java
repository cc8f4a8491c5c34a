/*
 * Supplies Ratio technique description text to the base mod's ability-description lookup. The
 * handler runs when AbilityReturnDescrisionProcedure.execute returns, and it fills in a line only
 * when the original result is empty, so base-mod text always wins. For an entity whose player
 * variables hold technique "Ratio" and menu "Innate", the bound ability id picks one of six text
 * blocks, and the requested line number from 1 to 7 picks the string. In every other case the
 * original empty result is kept.
 */
package com.zenmevio.ratioaddon.mixins;

import zenmevio.network.ZenmevioModVariables;
import zenmevio.procedures.AbilityReturnDescrisionProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * remap = false makes the mixin find its target method by the literal name "execute", with no name
 * remapping.
 */
@Mixin(value = AbilityReturnDescrisionProcedure.class, remap = false)
public class AbilityDescriptionMixin {

    /**
     * Injecting at RETURN with cancellable = true lets setReturnValue replace the value execute
     * was about to return. The entity and line parameters mirror the target method's arguments.
     */
    @Inject(method = "execute", at = @At("RETURN"), cancellable = true)
    private static void injectDescription(Entity entity, double returntextline, CallbackInfoReturnable<String> cir) {
        // A non-empty base result is left untouched, and a null entity has no capability to read,
        // so both cases exit before any lookup.
        if (!cir.getReturnValue().isEmpty() || entity == null) return;

        // When the capability is absent, orElse supplies a fresh PlayerVariables, so vars is never
        // null. The Technique and Menu checks then decide using whatever that fresh object holds.
        ZenmevioModVariables.PlayerVariables vars = entity.getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenmevioModVariables.PlayerVariables());
        if (vars.Technique.equals("Ratio") && vars.Menu.equals("Innate")) {
            double id = vars.AbilityToBind;
            double line = returntextline;

            if (id == 113) { // Ratio Slash
                if (line == 1) cir.setReturnValue("Ratio Slash(hold): Put Ratio Bar on enemies and make slash");
                else if (line == 2) cir.setReturnValue(" - Chant & Flow: Increase damage (stacable)");
                else if (line == 3) cir.setReturnValue(" - Revealing One`s Hand: Stun enemies for short time. Detash limb");
                else if (line == 4) cir.setReturnValue(" - 7/3: Hit opponent with black flash. Cost 1 focus");
                else if (line == 5) cir.setReturnValue("");
                else if (line == 6) cir.setReturnValue("");
                else if (line == 7) cir.setReturnValue("");
            } else if (id == 114) { // Ratio Dash
                if (line == 1) cir.setReturnValue("Ratio Dash(hold): Dash, then put Ratio Bar on enemies and make slash");
                else if (line == 2) cir.setReturnValue(" - Chant: Increase damage and distant of dash");
                else if (line == 3) cir.setReturnValue(" - Flow: Increase damage");
                else if (line == 4) cir.setReturnValue(" - Revealing One`s Hand: Stun enemies for short time. Detash limb");
                else if (line == 5) cir.setReturnValue(" - 7/3: Hit opponent with black flash. Cost 1 focus");
                else if (line == 6) cir.setReturnValue("");
                else if (line == 7) cir.setReturnValue("");
            } else if (id == 115) { // Collapse
                if (line == 1) cir.setReturnValue("Collapse(hold): ");
                else if (line == 2) cir.setReturnValue("[Ground] - Prepare and smash ground with Ratio Bar to make shake wave ");
                else if (line == 3) cir.setReturnValue("[Air] - Dash to air and impact on ground with Ratio Bar to make shake wave");
                else if (line == 4) cir.setReturnValue("");
                else if (line == 5) cir.setReturnValue(" - Flow: Increase damage");
                else if (line == 6) cir.setReturnValue(" - Revealing One`s Hand: Apply Cursed Energy ");
                else if (line == 7) cir.setReturnValue(" to blocks on collapse and make it levitate");
            } else if (id == 116) { // Apply Ratio
                if (line == 1) cir.setReturnValue("Apply Ratio: Apply Ratio Bar to enemy");
                else if (line == 2) cir.setReturnValue(" and lock in to enemy with 7/3 on bar,");
                else if (line == 3) cir.setReturnValue(" hitting not by technique increase damage and remove Bar, ");
                else if (line == 4) cir.setReturnValue(" hitting by Ratio Technique, remove Bar and nullify damage");
                else if (line == 5) cir.setReturnValue("Cost 1 Focus");
                else if (line == 6) cir.setReturnValue("Not Stacks with Chant Bonus");
                else if (line == 7) cir.setReturnValue("");
            } else if (id == 117) { // Cut
                if (line == 1) cir.setReturnValue("Cut(hold): Teleport to direction of look, strike all entity in path");
                else if (line == 2) cir.setReturnValue(" - Flow: Increase length of teleport");
                else if (line == 3) cir.setReturnValue(" - Revealing One`s Hand: Stun enemies for short time. Detash limb");
                else if (line == 4) cir.setReturnValue("");
                else if (line == 5) cir.setReturnValue("");
                else if (line == 6) cir.setReturnValue("");
                else if (line == 7) cir.setReturnValue("");
            } else if (id == 118) { // Revealing One's Hand
                if (line == 1) cir.setReturnValue("Revealing One`s Hand: Unlock full potential ");
                else if (line == 2) cir.setReturnValue(" of Technique by reveal own Technique");
                else if (line == 3) cir.setReturnValue("");
                else if (line == 4) cir.setReturnValue("");
                else if (line == 5) cir.setReturnValue("");
                else if (line == 6) cir.setReturnValue("");
                else if (line == 7) cir.setReturnValue("");
            }
        }
    }
}
