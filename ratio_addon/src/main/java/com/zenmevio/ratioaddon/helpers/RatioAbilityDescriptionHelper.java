package com.zenmevio.ratioaddon.helpers;

import zenmevio.network.ZenmevioModVariables;

import net.minecraft.world.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RatioAbilityDescriptionHelper {

   private static final String TECHNIQUE_NAME = "Ratio";

   private static final String MENU_NAME = "Innate";

   private static final boolean DEBUG_LOGS = false;

   private static final Logger LOGGER = LogManager.getLogger("CF-Antigravity-AbilityDescriptionHelper");

   /**
    * Returns null for a null entity, for a technique or menu mismatch, or for an ability id
    * outside 113 to 118. Otherwise it returns a string, which is empty for line numbers outside 1
    * to 7.
    */
   public static String getDescription(Entity entity, double returntextline) {
      if (entity == null) {
         log("NULL_ENTITY", null, false, null, returntextline, null);
         return null;
      }
      // Presence is read separately because orElse below hides a missing capability behind freshly
      // built default variables.
      boolean capabilityPresent = entity
            .getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent();
      ZenmevioModVariables.PlayerVariables vars = entity
            .getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null)
            .orElse(new ZenmevioModVariables.PlayerVariables());
      int id = (int) vars.AbilityToBind;
      int line = (int) returntextline;
      // Calling equals on the constants keeps a null Technique or Menu from throwing, and null
      // simply fails the match.
      boolean techniqueMatch = TECHNIQUE_NAME.equals(vars.Technique);
      boolean menuMatch = MENU_NAME.equals(vars.Menu);
      if (techniqueMatch && menuMatch) {
         String description = getDescriptionByAbility(id, line);
         if (line == 1) {
            if (description != null) {
               log("SET_RETURN", entity, capabilityPresent, vars, returntextline, description);
            } else {
               log("MATCHED_BUT_DESCRIPTION_NULL", entity, capabilityPresent, vars, returntextline, null);
            }
         }
         return description;
      }
      if (line == 1 && id >= 113 && id <= 118) {
         log("SKIP_TECHNIQUE_MENU_MISMATCH", entity, capabilityPresent, vars, returntextline, null);
      }
      return null;
   }

   private static void log(String stage, Entity entity, boolean capabilityPresent,
         ZenmevioModVariables.PlayerVariables vars, double returntextline, String description) {
      if (!DEBUG_LOGS) {
         return;
      }
   }

   private static String safe(String value) {
      return value == null ? "null" : value;
   }

   private static String getDescriptionByAbility(int id, int line) {
      return switch (id) {
         case 113 -> getAbility113(line);
         case 114 -> getAbility114(line);
         case 115 -> getAbility115(line);
         case 116 -> getAbility116(line);
         case 117 -> getAbility117(line);
         case 118 -> getAbility118(line);
         default -> null;
      };
   }

   private static String getAbility113(int line) {
      return switch (line) {
         case 1 -> "§b§oZero §9§oLift§r: User creates a field of reversed";
         case 2 -> "gravity, levitating all targets inside.";
         case 3 -> "§d§oChant§r: Stronger levitation.";
         case 4 -> "§9§oFlow§r: Bigger area.";
         case 5 -> "§9§oFlow§r&§d§oChant§r: Even bigger area and";
         case 6 -> "stronger levitation.";
         case 7 -> "";
      default -> "";
      };
   }

   private static String getAbility114(int line) {
      return switch (line) {
         case 1 -> "§2§lMass §6§lHurl§r: User pulls a block, then";
         case 2 -> "throws it forward.";
         case 3 -> "Damage is dependent on block's hardness.";
         case 4 -> "";
         case 5 -> "";
         case 6 -> "";
         case 7 -> "";
      default -> "";
      };
   }

   private static String getAbility115(int line) {
      return switch (line) {
         case 1 -> "§b§oHover §9§oState§r: User levitates, then";
         case 2 -> "dashes forward.";
         case 3 -> "§9§oFlow§r: You cause a small explosion";
         case 4 -> "when hitting the ground.";
         case 5 -> "";
         case 6 -> "";
         case 7 -> "";
      default -> "";
      };
   }

   private static String getAbility116(int line) {
      return switch (line) {
         case 1 -> "§c§oMass §4§oDrop§r: User creates a field of amplified";
         case 2 -> "gravity, damaging and crushing mobs inside.";
         case 3 -> "§d§oChant§r: Stronger effects";
         case 4 -> "§9§oFlow§r: More range";
         case 5 -> "§9§oFlow§r&§d§oChant§r: Stronger effects and more range";
         case 6 -> "";
         case 7 -> "";
      default -> "";
      };
   }

   private static String getAbility117(int line) {
      return switch (line) {
         case 1 -> "§4§lMass §c§lZone§r (holdable): User creates a field";
         case 2 -> "of heavily amplified gravity around themselves.";
         case 3 -> "All enemies inside are crushed";
         case 4 -> "into the ground.";
         case 5 -> "§d§oChant§r: After focusing power,";
         case 6 -> "user unleashes one strong impulse";
         case 7 -> "of amplified gravity.";
      default -> "";
      };
   }

   private static String getAbility118(int line) {
      return switch (line) {
         case 1 -> "§r§kRNG§r§4§oEvent §c§oHorizon§r§kRNG§r (Domain Expansion)";
         case 2 -> "Sure-hit: Enemies are pushed towards the";
         case 3 -> "ground and take constant damage.";
         case 4 -> "The longer the enemies are inside";
         case 5 -> "the stronger the effects get.";
         case 6 -> "";
         case 7 -> "";
      default -> "";
      };
   }
}
