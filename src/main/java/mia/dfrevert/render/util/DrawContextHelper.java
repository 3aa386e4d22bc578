package mia.dfrevert.render.util;

import mia.dfrevert.Mod;
import mia.dfrevert.render.util.renderstates.ColoredQuadRenderState;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.joml.Matrix3x2f;

public abstract class DrawContextHelper {

    /**
     * The text is drawn in white at the given alpha.
     */
    public static void drawText(class_332 context, class_2561 text, int x, int y, float alpha, boolean shadow) {
        context.method_51439(Mod.MC.field_1772, text, x, y, new ARGB(0xFFFFFF, alpha).getARGB(), shadow);
    }

    /**
     * The corners go round the rectangle as Minecraft's own quads do: top-left, bottom-left,
     * bottom-right, top-right.
     */
    public static void drawRect(class_332 context, int x, int y, int width, int height, ARGB color) {
        context.field_59826.method_70919(new ColoredQuadRenderState(context, new Matrix3x2f(context.method_51448()),
                new Point(x, y), new Point(x, y + height), new Point(x + width, y + height), new Point(x + width, y), color));
    }

    /**
     * Four one-pixel sides inside the rectangle.
     */
    public static void drawRectBorder(class_332 context, int x, int y, int width, int height, ARGB color) {
        drawRect(context, x, y, width, 1, color);
        drawRect(context, x, y + height - 1, width, 1, color);
        drawRect(context, x, y + 1, 1, height - 2, color);
        drawRect(context, x + width - 1, y + 1, 1, height - 2, color);
    }
}
