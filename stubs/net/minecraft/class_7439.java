package net.minecraft;

/**
 * Stand-in for Minecraft's GameMessageS2CPacket (class_7439): a system message, shown above the
 * hotbar when overlay.
 */
public record class_7439(class_2561 comp_763, boolean comp_906) implements class_2596<class_2547> {
}
