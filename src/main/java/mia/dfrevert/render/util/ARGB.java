package mia.dfrevert.render.util;

/**
 * An rgb colour and an alpha from 0 to 1. Only the rgb's low 24 bits are used.
 */
public record ARGB(int rgb, double alpha) {

    public int getARGB() {
        return (int) Math.round(alpha * 255) << 24 | (rgb & 0xFFFFFF);
    }
}
