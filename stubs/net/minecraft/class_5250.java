package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Minecraft's MutableText (class_5250), the one Text class. Two texts are equal when
 * content, style and siblings are.
 */
public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_5250(class_7417 content) {
        this.content = content;
    }

    /** of */
    public static class_5250 method_43477(class_7417 content) {
        return new class_5250(content);
    }

    public class_7417 method_10851() {
        return content;
    }

    public class_2583 method_10866() {
        return style;
    }

    public List<class_2561> method_10855() {
        return siblings;
    }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    /** fillStyle: the given style, its unset parts taken from the current one */
    public class_5250 method_27696(class_2583 styleOverride) {
        return method_10862(styleOverride.method_27702(style));
    }

    /** withColor */
    public class_5250 method_54663(int rgb) {
        return method_27694(s -> s.method_36139(rgb));
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        return method_27694(s -> s.withFormatting(formatting));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && content.equals(other.content) && style.equals(other.style) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, style, siblings);
    }

    @Override
    public String toString() {
        // Style and siblings are always printed here, whereas Minecraft's MutableText leaves out
        // an empty style or an empty sibling list.
        return "literal{" + content.string() + "}[style=" + style + ", siblings=" + siblings + "]";
    }
}
