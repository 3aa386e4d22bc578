package net.minecraft;

import net.minecraft.client.main.Main;

/**
 * Stand-in for Minecraft's PlayerEntity (class_1657): a display name, and messages shown to it.
 */
public class class_1657 {
    private final class_2561 displayName;

    public class_1657(class_2561 displayName) {
        this.displayName = displayName;
    }

    /** getDisplayName */
    public class_2561 method_5476() {
        return displayName;
    }

    /** sendMessage: shown in chat, or above the hotbar when overlay */
    public void method_7353(class_2561 message, boolean overlay) {
        Main.show(overlay ? "actionbar" : "chat", message);
    }
}
