package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/**
 * Stand-in for Minecraft's SimpleGuiElementRenderState (class_11244): one element of the GUI,
 * which writes its own vertices.
 */
public interface class_11244 {

    /** writes the element's vertices */
    void method_70917(class_4588 vertices);

    /** pipeline */
    RenderPipeline comp_4055();

    /** textureSetup */
    class_11231 comp_4056();

    /** scissorArea */
    class_8030 comp_4069();

    /** bounds: the element's screen area, null when clipped away */
    class_8030 comp_4274();
}
