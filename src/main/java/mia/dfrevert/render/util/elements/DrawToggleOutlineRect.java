/*
 * An outline rectangle that can be switched on and off; it draws its border only while enabled.
 */
package mia.dfrevert.render.util.elements;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.DrawContextHelper;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_332;

public class DrawToggleOutlineRect extends DrawOutlineRect {

    /**
     * Starts false, so nothing is drawn until setEnabled(true) is called.
     */
    private boolean enabled;

    public DrawToggleOutlineRect(Point p, Point size, ARGB color, DrawObject parent) {
        super(p, size, color, parent);
    }

    public void setEnabled(boolean enabledIn) {
        enabled = enabledIn;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected void draw(class_332 context, int mouseX, int mouseY) {
        if (!enabled)
            return;

        // Draws a border of the full width and height from the top-left corner in the inherited
        // color.
        DrawContextHelper.drawRectBorder(context, x1(), y1(), getWidth(), getHeight(), color);
    }
}
