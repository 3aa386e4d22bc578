/*
 * Keeps no insertion or font, both of which Minecraft's Style also carries, so withParent and
 * equality here compare only the eight parts of this record.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Style (class_2583), immutable: every part may be unset (null). Equal
 * when every part is.
 */
public record class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                         Boolean obfuscated, class_2558 clickEvent, class_2568 hoverEvent) {

    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null);

    /** withColor, a colour of the rgb's low 24 bits */
    public class_2583 method_36139(int rgb) {
        return withColor(class_5251.method_27717(rgb));
    }

    public class_2583 withColor(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withBold */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withItalic */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withUnderline(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withStrikethrough(Boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withObfuscated(Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public class_2583 withFormatting(class_124 formatting) {
        return formatting == class_124.field_1056 ? method_10978(true) : method_36139(formatting.rgb);
    }

    /** withParent: each unset part taken from parent */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    /** getColor */
    public class_5251 method_10973() {
        return color;
    }

    /** isBold */
    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    /** isItalic */
    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    /** getClickEvent */
    public class_2558 method_10970() {
        return clickEvent;
    }

    /** getHoverEvent */
    public class_2568 method_10969() {
        return hoverEvent;
    }
}
