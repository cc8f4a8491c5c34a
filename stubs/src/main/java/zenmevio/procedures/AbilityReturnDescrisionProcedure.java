// Stand-in for the base mod's ability-description procedure: one line of the description of the entity's
// bound ability. The stand-in knows none of the base mod's own abilities, so its own text is empty; the
// mixins injected at its return may then give theirs.
package zenmevio.procedures;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class AbilityReturnDescrisionProcedure {
	public static String execute(Entity entity, double returntextline) {
		CallbackInfoReturnable<String> callback = new CallbackInfoReturnable<>("execute", true, "");
		Mixins.callReturnInjectors(AbilityReturnDescrisionProcedure.class, "execute", callback, entity, returntextline);
		return callback.getReturnValue();
	}
}
