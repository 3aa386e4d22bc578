/*
 * Tests how ServerManager's status and server fields follow the packets the game handles. It also
 * checks how the server is recognised from the host in the client's current server entry.
 */
package mia.dfrevert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import mia.dfrevert.server.RecognizedServers;
import mia.dfrevert.server.ServerConnectionStatus;
import mia.dfrevert.server.ServerManager;

import net.minecraft.class_2661;
import net.minecraft.class_2678;
import net.minecraft.class_2901;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ServerManagerTest extends GameTest {

    static void join(String address) throws Exception {
        // Set before the packets, because the server is recognised when the second packet arrives.
        class_310.method_1551().setCurrentServerEntry(new class_642(address));
        Main.handlePacket(new class_2901(), Main.GAME);
        // Both status steps are checked on the way, so each join proves the whole packet order.
        assertEquals(ServerConnectionStatus.CONNECTING, ServerManager.connectionStatus);
        Main.handlePacket(new class_2678(), Main.GAME);
        assertEquals(ServerConnectionStatus.CONNECTED, ServerManager.connectionStatus);
    }

    @Test
    void loginJoinOnDiamondFireAndDisconnect() throws Exception {
        join("mcdiamondfire.com");
        assertEquals(RecognizedServers.DIAMONDFIRE, ServerManager.currentServer);

        // An ordinary chat message leaves both fields as they were.
        receive(message("{\"text\":\"hi\"}"), false);
        assertEquals(ServerConnectionStatus.CONNECTED, ServerManager.connectionStatus);
        assertEquals(RecognizedServers.DIAMONDFIRE, ServerManager.currentServer);

        Main.handlePacket(new class_2661(), Main.GAME);
        assertEquals(ServerConnectionStatus.NONE, ServerManager.connectionStatus);
        assertEquals(RecognizedServers.NONE, ServerManager.currentServer);
    }

    @Test
    void theServerIsRecognisedByItsHostAlone() throws Exception {
        join("localhost:25565");
        assertEquals(RecognizedServers.NONE, ServerManager.currentServer);
        // This host matches despite its mixed case, its subdomain and its port, while localhost
        // above does not.
        join("Node1.MCDiamondFire.com:25565");
        assertEquals(RecognizedServers.DIAMONDFIRE, ServerManager.currentServer);
        // This host ends with the name but has no dot before it, so it is not matched.
        join("notmcdiamondfire.com");
        assertEquals(RecognizedServers.NONE, ServerManager.currentServer);
    }
}
