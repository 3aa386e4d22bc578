package mia.dfrevert.render.util.elements;

import java.util.ArrayList;
import java.util.List;

import mia.dfrevert.render.util.AxisBinding;
import mia.dfrevert.render.util.DrawBinding;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_332;

/**
 * An element of the drawing tree. Its position is an offset from the point of its parent chosen by
 * the parent binding, less the part of its own size chosen by the self binding; an element with no
 * parent measures from 0,0.
 */
public abstract class DrawObject {
    protected Point position = Point.ZERO;
    protected List<DrawObject> drawables = new ArrayList<>();
    private DrawObject parent;
    private DrawBinding parentBinding = new DrawBinding(AxisBinding.NONE, AxisBinding.NONE);
    private DrawBinding selfBinding = new DrawBinding(AxisBinding.NONE, AxisBinding.NONE);

    public void addDrawable(DrawObject child) {
        child.parent = this;
        drawables.add(child);
    }

    public void setParentBinding(DrawBinding binding) {
        parentBinding = binding;
    }

    public void setSelfBinding(DrawBinding binding) {
        selfBinding = binding;
    }

    public abstract Point getSize();

    public int getWidth() {
        return getSize().x();
    }

    public int getHeight() {
        return getSize().y();
    }

    /**
     * For example, a 20 wide element bound FULL to a 200 wide parent at x 15, itself bound FULL,
     * has x1 = 15 + 200 + 0 - 20 = 195.
     */
    public int x1() {
        int parentStart = parent == null ? 0 : parent.x1() + along(parentBinding.x(), parent.getWidth());
        return parentStart + position.x() - along(selfBinding.x(), getWidth());
    }

    public int y1() {
        int parentStart = parent == null ? 0 : parent.y1() + along(parentBinding.y(), parent.getHeight());
        return parentStart + position.y() - along(selfBinding.y(), getHeight());
    }

    public int x2() {
        return x1() + getWidth();
    }

    public int y2() {
        return y1() + getHeight();
    }

    /**
     * The start edges are inside, the end edges outside.
     */
    public boolean containsPoint(double x, double y) {
        return x >= x1() && x < x2() && y >= y1() && y < y2();
    }

    public void render(class_332 context, int mouseX, int mouseY) {
        draw(context, mouseX, mouseY);
        for (DrawObject drawable : drawables) {
            drawable.render(context, mouseX, mouseY);
        }
    }

    protected abstract void draw(class_332 context, int mouseX, int mouseY);

    private static int along(AxisBinding binding, int length) {
        return switch (binding) {
            case NONE -> 0;
            case MIDDLE -> length / 2;
            case FULL -> length;
        };
    }
}
