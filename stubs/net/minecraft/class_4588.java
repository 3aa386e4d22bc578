package net.minecraft;

import org.joml.Matrix3x2fc;

/**
 * Stand-in for Minecraft's VertexConsumer (class_4588): takes vertices and their colours.
 */
public interface class_4588 {

    /** vertex at x, y moved by pose */
    class_4588 method_70815(Matrix3x2fc pose, float x, float y);

    /** colour of the last vertex */
    class_4588 method_39415(int argb);
}
