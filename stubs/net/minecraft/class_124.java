package net.minecraft;

/**
 * Stand-in for Minecraft's Formatting (class_124): the two formats the mod uses.
 */
public enum class_124 {
    /** ITALIC */
    field_1056(0),
    /** RED */
    field_1061(0xFF5555);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
