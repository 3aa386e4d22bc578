package net.minecraft;

/**
 * Stand-in for Minecraft's Window (class_1041), 854 by 480 scaled.
 */
public class class_1041 {

    /** getScaledWidth */
    public int method_4486() {
        return 854;
    }

    /** getScaledHeight */
    public int method_4502() {
        return 480;
    }
}
