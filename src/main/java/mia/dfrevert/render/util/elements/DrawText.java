/*
 * A drawable text element whose size is measured from the current text with the client font, drawn
 * at its top-left corner with a fixed alpha and shadow setting.
 */
package mia.dfrevert.render.util.elements;

import mia.dfrevert.Mod;
import mia.dfrevert.render.util.DrawContextHelper;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class DrawText extends DrawObject {
    public class_2561 text;
    private final boolean shadow;
    private final float alpha;

    public DrawText(Point p, class_2561 textIn, float alpha, boolean hasShadowIn) {
        this(p, textIn, alpha, hasShadowIn, null);
    }

    public DrawText(Point p, class_2561 textIn, float alpha, boolean hasShadowIn, DrawObject parent) {
        position = p;
        text = textIn;
        this.alpha = alpha;
        shadow = hasShadowIn;

        // Registration with the parent is what makes the parent draw this text.
        if (parent != null)
            parent.addDrawable(this);
    }

    public void setText(class_2561 textIn) {
        text = textIn;
    }

    @Override
    public Point getSize() {
        // height is the font's line height
        return new Point(Mod.MC.field_1772.method_27525(text), Mod.MC.field_1772.field_2000);
    }

    @Override
    protected void draw(class_332 context, int mouseX, int mouseY) {
        DrawContextHelper.drawText(context, text, x1(), y1(), alpha, shadow);
    }


}
