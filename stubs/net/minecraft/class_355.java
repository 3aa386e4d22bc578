package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerListHud (class_355), the tab list.
 */
public class class_355 {

    /** getPlayerName: the tab list's name for an entry */
    public class_2561 method_1918(class_640 entry) {
        return entry.displayName().method_27661();
    }
}
