/*
 * Lets the mod menu open this mod's settings by handing it a factory that builds a ConfigScreen.
 */
package mia.dfrevert.core;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import mia.dfrevert.config.ConfigScreen;

public class ModMenuIntegration implements ModMenuApi {

    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }

}
