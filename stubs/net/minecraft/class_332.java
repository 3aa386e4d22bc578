package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;

/**
 * Stand-in for Minecraft's DrawContext (class_332). Nothing is rasterised: what would be drawn is
 * kept in its GUI render state, in draw order, and a text cut away by the scissor is dropped, as
 * Minecraft would.
 */
public class class_332 {
    /** scissorStack */
    public final ScissorStack field_44659 = new ScissorStack();
    /** the GUI render state */
    public final GuiRenderState field_59826 = new GuiRenderState();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    /** getMatrices */
    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** drawText */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        class_8030 bounds = new class_8030(x, y, textRenderer.method_27525(text), textRenderer.field_2000).method_71523(matrices);
        class_8030 scissor = field_44659.method_70863();
        if (scissor == null || scissor.method_49701(bounds) != null) {
            field_59826.elements.add(new DrawnText(x, y, text, color));
        }
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        field_44659.push(new class_8030(x1, y1, x2 - x1, y2 - y1).method_71523(matrices));
    }

    /** disableScissor */
    public void method_44380() {
        field_44659.pop();
    }

    /** A text as it was drawn. */
    public record DrawnText(int x, int y, class_2561 text, int color) {
    }

    /** The elements of one frame, in the order they were added. */
    public static class GuiRenderState {
        public final List<Object> elements = new ArrayList<>();

        /** adds one element to draw */
        public void method_70919(class_11244 element) {
            elements.add(element);
        }
    }

    /** Nested scissor areas, each cut to the one below it. */
    public static class ScissorStack {
        private final Deque<class_8030> areas = new ArrayDeque<>();

        void push(class_8030 area) {
            class_8030 below = areas.peekLast();
            if (below != null) {
                class_8030 cut = below.method_49701(area);
                area = cut != null ? cut : new class_8030(0, 0, 0, 0);
            }
            areas.addLast(area);
        }

        void pop() {
            areas.removeLast();
        }

        /** peekLast: the innermost area, or null */
        public class_8030 method_70863() {
            return areas.peekLast();
        }
    }
}
