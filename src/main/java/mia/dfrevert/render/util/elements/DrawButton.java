package mia.dfrevert.render.util.elements;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.DrawContextHelper;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_11909;
import net.minecraft.class_332;

/**
 * A rectangle in enabledColor while the pointer is over it and disabledColor otherwise.
 */
public class DrawButton extends DrawRect {
    private final ARGB enabledColor;
    private Runnable callback = () -> {};

    public DrawButton(Point p, Point size, ARGB disabledColor, ARGB enabledColor, DrawObject parent) {
        super(p, size, disabledColor, parent);
        this.enabledColor = enabledColor;
    }

    public void setCallback(Runnable callbackIn) {
        callback = callbackIn;
    }

    /**
     * Runs the callback and answers true when the click falls inside the button.
     */
    public boolean mouseClick(class_11909 click, boolean doubled) {
        if (!containsPoint(click.comp_4798(), click.comp_4799()))
            return false;
        callback.run();
        return true;
    }

    @Override
    protected void draw(class_332 context, int mouseX, int mouseY) {
        DrawContextHelper.drawRect(context, x1(), y1(), getWidth(), getHeight(), containsPoint(mouseX, mouseY) ? enabledColor : color);
    }
}
