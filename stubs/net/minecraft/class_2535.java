package net.minecraft;

/**
 * Stand-in for Minecraft's ClientConnection (class_2535).
 */
public class class_2535 {

    /** handlePacket: hands each received packet to the game */
    public static void method_10759(class_2596<?> packet, class_2547 listener) {
        listener.accept(packet);
    }
}
