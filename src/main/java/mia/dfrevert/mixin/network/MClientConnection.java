/*
 * Rewrites incoming chat packets and hands every packet to ServerManager at the start of
 * class_2535's method_10759. The first handler swaps the packet argument: a class_7439 that isn't
 * an action bar message is rebuilt around text run through TextUtils.modifyChatMessages, and every
 * other packet passes through unchanged. The second handler passes the packet and its callback to
 * ServerManager.receivePacket, which is given the power to cancel further handling.
 */
package mia.dfrevert.mixin.network;

import mia.dfrevert.event.ModifiableEventData;
import mia.dfrevert.server.ServerManager;
import mia.dfrevert.utils.TextUtils;

import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_7439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2535.class)
public abstract class MClientConnection {

    @ModifyVariable(method = "method_10759", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private static class_2596<?> handlePacket(class_2596<?> packet) {
        if (packet instanceof class_7439 chatPacket) {
            var content = chatPacket.comp_763();
            if (chatPacket.comp_906()) {
                // we do not modify action bar messages
                return packet;
            }

            // modify the text
            ModifiableEventData<class_2561> modifiableEventData = new ModifiableEventData<>(content.method_27661(), content.method_27661());
            final var data = TextUtils.modifyChatMessages(modifiableEventData);
            final var newText = data.eventResult(modifiableEventData.base(), modifiableEventData.modified());
            // The rebuilt packet carries the result's modified text and false for the flag tested
            // above, since action bar messages never reach this line.
            return new class_7439(newText.modified(), false);
        }
        return packet;
    }

    @Inject(method = "method_10759", at = @At("HEAD"), cancellable = true)
    private static void handlePacket(class_2596<?> packet, class_2547 listener, CallbackInfo ci) {
        ServerManager.receivePacket(packet, ci);
    }
}
