/*
 * Draws only a one-pixel frame just inside the bounds, rather than a filled rectangle. Position,
 * size, colour and parenting come from the rectangle it extends.
 */
package mia.dfrevert.render.util.elements;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.DrawContextHelper;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_332;

public class DrawOutlineRect extends DrawRect {

    public DrawOutlineRect(Point p, Point size, ARGB color, DrawObject parent) {
        super(p, size, color, parent);
    }

    @Override
    protected void draw(class_332 context, int mouseX, int mouseY) {
        DrawContextHelper.drawRectBorder(context, x1(), y1(), getWidth(), getHeight(), color);
    }
}
