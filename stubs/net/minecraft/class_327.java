package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer (class_327): a font 9 high and 6 pixels a character.
 */
public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth in pixels */
    public int method_27525(class_2561 text) {
        String string = text.getString();
        return 6 * string.codePointCount(0, string.length());
    }
}
