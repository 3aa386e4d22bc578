package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's ClientModInitializer: run once when the client starts.
 */
public interface ClientModInitializer {

    void onInitializeClient();
}
