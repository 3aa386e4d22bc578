package net.minecraft;

/**
 * Stand-in for Minecraft's Packet (class_2596), one received from the server.
 */
public interface class_2596<T extends class_2547> {
}
