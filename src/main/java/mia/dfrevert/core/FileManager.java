package mia.dfrevert.core;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mia.dfrevert.Mod;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Paths are relative to the game folder, except the config file, which lives in the config folder.
 */
public abstract class FileManager {

    public static File getPath(String relative) {
        return new File(FabricLoader.getInstance().getGameDir().toFile(), relative);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static void createFolder(String relative) {
        getPath(relative).mkdirs();
    }

    public static String readFile(File file) throws IOException {
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }

    public static void writeFile(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content, StandardCharsets.UTF_8);
    }

    /**
     * Outside the dfrevert folder, whose every .json file is read as a preset.
     */
    public static File getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("dfrevert.json").toFile();
    }

    public static void openFolder(File folder) {
        try {
            Desktop.getDesktop().open(folder);
        } catch (IOException | UnsupportedOperationException e) {
            Mod.error("Could not open " + folder.getPath() + ": " + e.getLocalizedMessage());
        }
    }
}
