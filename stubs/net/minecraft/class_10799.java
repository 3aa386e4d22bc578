package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Stand-in for Minecraft's RenderPipelines (class_10799).
 */
public class class_10799 {
    /** the plain quads of position and colour, four vertices a quad in order round its edge */
    public static final RenderPipeline field_56865 = new RenderPipeline("gui");
}
