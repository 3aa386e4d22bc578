package net.minecraft;

/**
 * Stand-in for Minecraft's ServerInfo (class_642): the address as typed.
 */
public class class_642 {
    /** address */
    public String field_3761;

    public class_642(String address) {
        field_3761 = address;
    }
}
