package net.minecraft;

/**
 * Stand-in for Minecraft's GameJoinS2CPacket (class_2678): the player is in the world.
 */
public record class_2678() implements class_2596<class_2547> {
}
