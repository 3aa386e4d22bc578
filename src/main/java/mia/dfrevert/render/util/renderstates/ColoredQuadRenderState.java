/*
 * Describes one solid-colored four-corner shape for the GUI renderer. The convenience constructor
 * takes the current scissor area from the draw context and derives bounds from it; the renderer
 * then reads the pipeline, texture setup, scissor area and bounds through the overridden
 * accessors, and method_70917 writes the four corners as vertices. Every instance shares the same
 * static pipeline and texture setup.
 */
package mia.dfrevert.render.util.renderstates;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.Point;

import net.minecraft.class_10799;
import net.minecraft.class_11231;
import net.minecraft.class_11244;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_8030;

import org.joml.Matrix3x2fc;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * p0 and p2 must be opposite corners; bounds is built from them alone.
 */
public record ColoredQuadRenderState(Matrix3x2fc pose, Point p0, Point p1, Point p2, Point p3, ARGB color, @Nullable class_8030 scissorArea, @Nullable class_8030 bounds) implements class_11244 {

    /**
     * Static and shared, so reassigning either field changes what every instance returns.
     */
    public static RenderPipeline pipeline = class_10799.field_56865;
    public static class_11231 textureSetup = class_11231.method_70899();

    public ColoredQuadRenderState(class_332 context, Matrix3x2fc pose, Point p0, Point p1, Point p2, Point p3, ARGB color) {
        this(pose, p0, p1, p2, p3, color, context.field_44659.method_70863(), getBounds(p0.x(), p0.y(), p2.x(), p2.y(), pose, context.field_44659.method_70863()));
    }

    @Override
    public void method_70917(class_4588 vertices) {
        // Corners are written in the order p0, p1, p2, p3, each moved by the pose and given the
        // same color, so the order the caller gives is the order drawn.
        vertices.method_70815(pose(), p0.x(), p0.y()).method_39415(color.getARGB());
        vertices.method_70815(pose(), p1.x(), p1.y()).method_39415(color.getARGB());
        vertices.method_70815(pose(), p2.x(), p2.y()).method_39415(color.getARGB());
        vertices.method_70815(pose(), p3.x(), p3.y()).method_39415(color.getARGB());
    }

    @NonNull
    @Override
    public RenderPipeline comp_4055() {
        return pipeline;
    }

    @NonNull
    @Override
    public class_11231 comp_4056() {
        return textureSetup;
    }

    private static @Nullable class_8030 getBounds(int x1, int y1, int x2, int y2, Matrix3x2fc pose, @Nullable class_8030 scissorArea) {
        // Example: p0 at 10,20 and p2 at 50,40 give a 40 by 20 rectangle at 10,20, then moved by
        // pose.
        class_8030 screenRectangle = new class_8030(x1, y1, x2 - x1, y2 - y1).method_71523(pose);
        // With a scissor area set, the moved rectangle is combined with it through method_49701,
        // and the result may be null.
        return scissorArea != null ? scissorArea.method_49701(screenRectangle) : screenRectangle;
    }

    public @Nullable class_8030 comp_4069() {
        return scissorArea;
    }

    public @Nullable class_8030 comp_4274() {
        return bounds;
    }
}
