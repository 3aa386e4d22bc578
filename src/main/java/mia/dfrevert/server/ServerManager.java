/*
 * Tracks the connection state and which known server the client is on, as static fields updated
 * from received packets. One packet type marks connecting. Another marks connected and identifies
 * the server from the client's current server entry. A third resets both fields, and any other
 * packet leaves them as they are.
 */
package mia.dfrevert.server;

import java.util.Locale;

import mia.dfrevert.Mod;

import net.minecraft.class_2596;
import net.minecraft.class_2661;
import net.minecraft.class_2678;
import net.minecraft.class_2901;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Follows the connection through the packets it receives. No packet is cancelled.
 */
public abstract class ServerManager {
    public static ServerConnectionStatus connectionStatus = ServerConnectionStatus.NONE;
    public static RecognizedServers currentServer = RecognizedServers.NONE;

    public static void receivePacket(class_2596<?> packet, CallbackInfo ci) {
        if (packet instanceof class_2901) {
            connectionStatus = ServerConnectionStatus.CONNECTING;
        } else if (packet instanceof class_2678) {
            connectionStatus = ServerConnectionStatus.CONNECTED;
            // The server is recognised only on this packet, from the entry the client holds at
            // that moment.
            currentServer = recognize(Mod.MC.method_1558());
        } else if (packet instanceof class_2661) {
            connectionStatus = ServerConnectionStatus.NONE;
            currentServer = RecognizedServers.NONE;
        }
    }

    /**
     * The entry's host, without a port and in any case, is mcdiamondfire.com or one of its subdomains.
     */
    private static RecognizedServers recognize(class_642 serverEntry) {
        if (serverEntry == null) {
            return RecognizedServers.NONE;
        }
        // For example, Node1.MCDiamondFire.com:25565 becomes node1.mcdiamondfire.com, which
        // matches by suffix. The leading dot in the suffix keeps notmcdiamondfire.com from
        // matching.
        String host = serverEntry.field_3761.split(":")[0].toLowerCase(Locale.ROOT);
        return host.equals("mcdiamondfire.com") || host.endsWith(".mcdiamondfire.com") ? RecognizedServers.DIAMONDFIRE : RecognizedServers.NONE;
    }
}
