package net.minecraft;

/**
 * Stand-in for Minecraft's ClickEvent (class_2558): an action, such as run_command, and its value.
 */
public record class_2558(String action, String value) {
}
