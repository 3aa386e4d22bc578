package net.minecraft;

/**
 * Stand-in for Minecraft's DisconnectS2CPacket (class_2661).
 */
public record class_2661() implements class_2596<class_2547> {
}
