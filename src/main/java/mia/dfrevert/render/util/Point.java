/*
 * An integer pair, used both for positions and for sizes.
 */
package mia.dfrevert.render.util;

public record Point(int x, int y) {
    public static final Point ZERO = new Point(0, 0);
}
