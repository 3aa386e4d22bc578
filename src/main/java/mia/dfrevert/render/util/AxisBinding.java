package mia.dfrevert.render.util;

/**
 * Where on an axis a binding measures from: the start, the centre or the end.
 */
public enum AxisBinding {
    NONE,
    MIDDLE,
    FULL
}
