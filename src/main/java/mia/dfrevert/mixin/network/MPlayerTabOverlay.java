/*
 * Replaces the player name that class_355's method_1918 returns for a tab list entry with the text
 * produced by TextUtils.modifyTabEntries.
 */
package mia.dfrevert.mixin.network;

import mia.dfrevert.event.ModifiableEventData;
import mia.dfrevert.utils.TextUtils;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public class MPlayerTabOverlay {

    /**
     * Runs at return so the computed name can be read from cir, and cancellable must be set for
     * setReturnValue to replace it.
     */
    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    protected void getPlayerName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        class_2561 original = cir.getReturnValue();
        // Both base and modified start as the unchanged name before TextUtils sees them.
        ModifiableEventData<class_2561> modifiableEventData = new ModifiableEventData<>(original, original);
        final var data = TextUtils.modifyTabEntries(modifiableEventData);
        final var newText = data.eventResult(modifiableEventData.base(), modifiableEventData.modified());
        cir.setReturnValue(newText.modified());
    }

}
