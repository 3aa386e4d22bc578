/*
 * Tests what starting the mod reads from the game folder: the preset files, the selection in the
 * config file, and what an earlier run saved.
 */
package mia.dfrevert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import mia.dfrevert.utils.ranks.PresetContainer;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void startReadsPresetFilesAndTheConfigSelection() throws Exception {
        // The dfrevert folder already exists here, created by the start that runs before each
        // test.
        Files.writeString(gameDir.resolve("dfrevert/Mine.json"), "{\"vip\": {\"main_rank\": \"<red>[V]\", \"short_rank\": \"<red>V\"}}");
        // A file that is not valid JSON is not loaded as a preset, and the start still completes.
        Files.writeString(gameDir.resolve("dfrevert/Broken.json"), "not json {");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/dfrevert.json"), "{\"selectedPreset\": \"Mine\"}");

        Main.start(gameDir);

        // The two built-in presets come first, followed by the presets read from the folder.
        assertEquals(List.of("Old Ranks", "Default Ranks", "Mine"), List.copyOf(PresetContainer.presets.keySet()));
        assertEquals("Mine", PresetContainer.selectedPreset);
        assertEquals("<red>[V]", PresetContainer.getSelectedPreset().ranks.get("vip").getMainRankMiniMessage());
    }

    @Test
    void aConfigNamingNoKnownPresetSelectsTheFirst() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // A selection naming no loaded preset falls back to the first key, Old Ranks.
        Files.writeString(gameDir.resolve("config/dfrevert.json"), "{\"selectedPreset\": \"Gone\"}");

        Main.start(gameDir);

        assertEquals("Old Ranks", PresetContainer.selectedPreset);
    }

    @Test
    void savedPresetsAndSelectionComeBackOnTheNextStart() throws Exception {
        PresetContainer.presets.get("Default Ranks").ranks.get("vip").setMainRankMiniMessage("<gold>[VIP+]");
        PresetContainer.selectedPreset = "Default Ranks";
        // Saving writes both the presets and the selection, and the following start reads them
        // back.
        PresetContainer.savePresets();

        Main.start(gameDir);

        // saved presets load in the folder's listing order
        assertEquals(Set.of("Old Ranks", "Default Ranks"), PresetContainer.presets.keySet());
        assertEquals("Default Ranks", PresetContainer.selectedPreset);
        // The edited tag survives the restart, read from the saved file.
        assertEquals("<gold>[VIP+]", PresetContainer.getSelectedPreset().ranks.get("vip").getMainRankMiniMessage());
    }
}
