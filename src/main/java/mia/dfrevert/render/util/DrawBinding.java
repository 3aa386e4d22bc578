/*
 * Pairs one axis binding for x with one for y.
 */
package mia.dfrevert.render.util;

/**
 * DrawObject reads x for horizontal placement and y for vertical placement.
 */
public record DrawBinding(AxisBinding x, AxisBinding y) {
}
