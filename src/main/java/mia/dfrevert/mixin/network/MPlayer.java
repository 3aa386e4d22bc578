/*
 * Runs the display name returned by class_1657's method_5476 through
 * TextUtils.modifyPlayerNameLabels and returns the resulting modified text in its place.
 */
package mia.dfrevert.mixin.network;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import mia.dfrevert.event.ModifiableEventData;
import mia.dfrevert.utils.TextUtils;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class MPlayer {

    @ModifyReturnValue(method = "method_5476", at = @At("RETURN"))
    public class_2561 getDisplayName(class_2561 original) {
        // Both base and modified start as the unchanged name before TextUtils sees them.
        ModifiableEventData<class_2561> modifiableEventData = new ModifiableEventData<>(original, original);
        final var data = TextUtils.modifyPlayerNameLabels(modifiableEventData);
        final var newText = data.eventResult(modifiableEventData.base(), modifiableEventData.modified());
        return newText.modified();
    }
}
