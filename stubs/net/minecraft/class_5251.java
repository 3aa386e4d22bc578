package net.minecraft;

/**
 * Stand-in for Minecraft's TextColor (class_5251): an rgb colour that keeps its low 24 bits.
 */
public record class_5251(int rgb) {

    public class_5251 {
        rgb &= 0xFFFFFF;
    }

    /** fromRgb */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb);
    }

    /** getRgb */
    public int method_27716() {
        return rgb;
    }
}
