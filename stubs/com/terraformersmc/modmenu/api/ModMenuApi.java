package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's ModMenuApi, the entry point that hands Mod Menu a mod's config screen.
 */
public interface ModMenuApi {

    ConfigScreenFactory<?> getModConfigScreenFactory();
}
