/*
 * A filled rectangle element of fixed size and colour that registers itself with its parent when
 * it is built.
 */
package mia.dfrevert.render.util.elements;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.DrawContextHelper;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_332;

public class DrawRect extends DrawObject {
    protected Point size;
    protected ARGB color;

    public DrawRect(Point p, Point size, ARGB color) {
        this(p, size, color, null);
    }

    public DrawRect(Point p, Point size, ARGB color, DrawObject parent) {
        position = p;
        this.size = size;
        this.color = color;
        // Once attached, the parent renders this rectangle after itself, so it draws on top.
        // Without a parent it is a root measured from 0,0.
        if (parent != null)
            parent.addDrawable(this);
    }

    @Override
    public Point getSize() {
        return size;
    }

    @Override
    protected void draw(class_332 context, int mouseX, int mouseY) {
        DrawContextHelper.drawRect(context, x1(), y1(), getWidth(), getHeight(), color);
    }
}
