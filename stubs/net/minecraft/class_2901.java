package net.minecraft;

/**
 * Stand-in for Minecraft's LoginSuccessS2CPacket (class_2901): the player is logged in.
 */
public record class_2901() implements class_2596<class_2547> {
}
