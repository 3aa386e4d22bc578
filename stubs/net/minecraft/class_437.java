package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen (class_437): a title, a size and the widgets added as children.
 * Input methods answer false unless a screen overrides them.
 */
public abstract class class_437 {
    public final class_2561 title;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** init with size: sets the size, clears the children and calls init */
    public void method_25423(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** children */
    public List<Object> method_25396() {
        return children;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** mouseClicked */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    /** mouseReleased */
    public boolean method_25406(class_11909 click) {
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false;
    }

    /** close: back to no screen */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
