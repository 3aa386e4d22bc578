/*
 * Sets up the client side of the mod. On initialisation it loads the rank presets, and it gives
 * the rest of the code a shared client handle, a shared Gson and small helpers for window size,
 * screen switching and error reporting. Errors can go to the log or to the player's chat.
 */
package mia.dfrevert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mia.dfrevert.utils.ranks.PresetContainer;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mod implements ClientModInitializer {
    public static final class_310 MC = class_310.method_1551();
    /**
     * Pretty printing indents the written JSON. With HTML escaping off, a value such as <red>[V]
     * keeps its angle brackets as written instead of having them escaped.
     */
    public static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Logger LOGGER = LoggerFactory.getLogger("dfrevert");

    @Override
    public void onInitializeClient() {
        PresetContainer.init();
    }

    public static int getScaledWindowWidth() {
        return MC.method_22683().method_4486();
    }

    public static int getScaledWindowHeight() {
        return MC.method_22683().method_4502();
    }

    public static void setCurrentScreen(class_437 screen) {
        MC.method_1507(screen);
    }

    public static void error(String message) {
        // This reaches only the log; messageError below is the one that shows in chat.
        LOGGER.error(message);
    }

    /**
     * Shown in red in the player's chat; without a player there is no chat to show it in.
     */
    public static void messageError(String message) {
        if (MC.field_1724 != null) {
            MC.field_1724.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1061), false);
        }
    }
}
