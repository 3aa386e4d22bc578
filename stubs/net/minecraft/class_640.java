package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerListEntry (class_640): a tab list entry and the name it shows.
 */
public record class_640(class_2561 displayName) {
}
