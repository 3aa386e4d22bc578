package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient (class_310): the one client, its window, font, screen,
 * player and server entry. It renders nothing; the start (client.main.Main) prints what shows.
 */
public class class_310 {
    private static final class_310 instance = new class_310();

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;
    /** player, null when not in a world */
    public class_746 field_1724;
    private final class_1041 window = new class_1041();
    private class_642 currentServerEntry;

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: null closes the screen; a screen is initialised with the window's scaled size */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(window.method_4486(), window.method_4502());
        }
    }

    /** getCurrentServerEntry, null when not on a server */
    public class_642 method_1558() {
        return currentServerEntry;
    }

    public void setCurrentServerEntry(class_642 serverEntry) {
        currentServerEntry = serverEntry;
    }
}
