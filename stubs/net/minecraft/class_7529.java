package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's EditBoxWidget (class_7529): a text box with a position, a size, its
 * text and a change listener. It draws its text, or its placeholder while empty, and no
 * background.
 */
public class class_7529 {
    private final class_327 textRenderer;
    private final class_2561 placeholder;
    private final int width;
    private final int height;
    private int x;
    private int y;
    private String text = "";
    private Consumer<String> changeListener = value -> {};

    private class_7529(Builder builder, class_327 textRenderer, int width, int height) {
        this.textRenderer = textRenderer;
        this.placeholder = builder.placeholder;
        this.x = builder.x;
        this.y = builder.y;
        this.width = width;
        this.height = height;
    }

    /** builder */
    public static Builder method_71507() {
        return new Builder();
    }

    public static class Builder {
        private int x;
        private int y;
        private class_2561 placeholder = class_2561.method_43473();

        /** x */
        public Builder method_71508(int x) {
            this.x = x;
            return this;
        }

        /** y */
        public Builder method_71512(int y) {
            this.y = y;
            return this;
        }

        /** placeholder */
        public Builder method_71510(class_2561 placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** a display flag, which this stand-in, drawing no background, has no use for */
        public Builder method_71513(boolean flag) {
            return this;
        }

        /** build */
        public class_7529 method_71509(class_327 textRenderer, int width, int height, class_2561 message) {
            return new class_7529(this, textRenderer, width, height);
        }
    }

    /** setX */
    public void method_46421(int x) {
        this.x = x;
    }

    /** setY */
    public void method_46419(int y) {
        this.y = y;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return width;
    }

    /** getHeight */
    public int method_25364() {
        return height;
    }

    /** setText, which calls the change listener with the new text */
    public void method_44400(String text) {
        this.text = text;
        changeListener.accept(text);
    }

    /** setChangeListener */
    public void method_44401(Consumer<String> changeListener) {
        this.changeListener = changeListener;
    }

    /** getText */
    public String method_44405() {
        return text;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_2561 shown = text.isEmpty() ? placeholder : class_2561.method_43470(text);
        context.method_51439(textRenderer, shown, x + 4, y + 4, 0xFFE0E0E0, false);
    }
}
