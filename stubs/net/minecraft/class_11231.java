package net.minecraft;

/**
 * Stand-in for Minecraft's TextureSetup (class_11231).
 */
public class class_11231 {
    private static final class_11231 NONE = new class_11231();

    /** none: no texture */
    public static class_11231 method_70899() {
        return NONE;
    }
}
