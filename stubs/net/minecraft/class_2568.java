package net.minecraft;

/**
 * Stand-in for Minecraft's HoverEvent (class_2568), show_text only: the text shown on hover.
 */
public record class_2568(class_2561 text) {
}
