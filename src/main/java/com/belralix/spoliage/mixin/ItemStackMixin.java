/*
 * Cancels the held-item reequip animation for tagged food. Before ItemStack's own check runs, if
 * the compound from m_41783_ on either the current stack or the other stack is non-null and passes
 * m_128441_ for "Spoliage", the method is forced to return false.
 */
package com.belralix.spoliage.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    @Inject(method = "shouldCauseReequipAnimation", at = @At("HEAD"), cancellable = true)
    private void onShouldCauseReequipAnimation(ItemStack other, CallbackInfoReturnable<Boolean> cir) {
        ItemStack self = (ItemStack) (Object) this;
        boolean selfHas = self.m_41783_() != null && self.m_41783_().m_128441_("Spoliage");
        boolean otherHas = other.m_41783_() != null && other.m_41783_().m_128441_("Spoliage");

        // Either stack is enough, so swapping a tagged stack for an untagged one is also skipped;
        // otherwise the original method still decides.
        if (selfHas || otherHas) {
            cir.setReturnValue(false); // No animation, no hand shake
        }

    }
}
