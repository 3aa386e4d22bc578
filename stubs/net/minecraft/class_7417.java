package net.minecraft;

/**
 * Stand-in for Minecraft's TextContent (class_7417): a literal, equal when the strings are.
 */
public record class_7417(String string) {
}
