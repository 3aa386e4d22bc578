/*
 * A button that draws a text label centred inside it, with the label added as a child drawable of
 * the button.
 */
package mia.dfrevert.render.util.elements;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.AxisBinding;
import mia.dfrevert.render.util.DrawBinding;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_2561;

public class DrawLabeledButton extends DrawButton {

    public DrawLabeledButton(Point p, Point size, class_2561 textIn, boolean hasShadowIn, ARGB disabledColor, ARGB enabledColor) {
        this(p, size, textIn, hasShadowIn, disabledColor, enabledColor, null);
    }
    
    public DrawLabeledButton(Point p, Point size, class_2561 textIn, boolean hasShadowIn, ARGB disabledColor, ARGB enabledColor, DrawObject parent) {
        super(p, size, disabledColor, enabledColor, parent);

        // The label is reachable only through this button, because passing this as parent makes
        // DrawText register itself here.
        var text = new DrawText(Point.ZERO, textIn, 1, hasShadowIn, this);
        // Binding the label's middle to the button's middle, with a zero offset, centres it on
        // both axes.
        text.setParentBinding(new DrawBinding(AxisBinding.MIDDLE, AxisBinding.MIDDLE));
        text.setSelfBinding(new DrawBinding(AxisBinding.MIDDLE, AxisBinding.MIDDLE));
    }
}
