package net.minecraft;

/**
 * Stand-in for Minecraft's Click (class_11909): where the pointer was clicked.
 */
public record class_11909(double comp_4798, double comp_4799) {
}
