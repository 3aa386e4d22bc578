/*
 * Tests the rank preset config screen by opening it over an empty parent screen and clicking and
 * typing at fixed window coordinates. It then reads back the texts a frame draws, along with the
 * preset map, the selected preset and the files in the temporary game folder. Each test gets a
 * freshly started mod from GameTest, opens the screen, and clicks the first preset row so that row
 * is the one being edited.
 */
package mia.dfrevert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Desktop;
import java.nio.file.Files;
import java.util.List;

import mia.dfrevert.utils.TextUtils;
import mia.dfrevert.utils.ranks.DFRanks;
import mia.dfrevert.utils.ranks.PresetContainer;
import mia.dfrevert.utils.ranks.RankTag;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the screen as the start does. Layout on the 854 by 480 window: "+" at 195,4; preset rows
 * at 15,29 + 20 each, their "x" at 196; "Select preset" at 220,29; the name box at 375,29;
 * "Rename" at 580,29; the first rank's tag boxes at 285,68 and 564,68; the rank list at 220,53.
 */
class ConfigScreenTest extends GameTest {
    final class_310 client = class_310.method_1551();
    /**
     * The screen the config screen returns to; the last test checks that the client shows this
     * exact instance again on closing.
     */
    final class_437 modList = new class_437(class_2561.method_43470("Mods")) {};
    class_437 screen;

    @BeforeEach
    void open() {
        client.method_1507(modList);
        openConfigScreen();
        // the edited preset outlives the screen: edit the first one
        click(20, 35);
    }

    void openConfigScreen() {
        client.method_1507(modMenu.getModConfigScreenFactory().create(modList));
        // Read back from the client, so later clicks and frames go to whatever screen the client
        // now shows.
        screen = client.field_1755;
    }

    void click(int x, int y) {
        screen.method_25402(new class_11909(x, y), false);
    }

    void type(int x, int y, String text) {
        Main.textBoxAt(screen, x, y).method_44400(text);
    }

    List<String> keys() {
        // Copied at call time so key order can be compared. The tests expect insertion order, with
        // new presets at the end.
        return List.copyOf(PresetContainer.presets.keySet());
    }

    List<String> strings() {
        // Drops the position up to the first space, so "20,34 Old Ranks - Active" becomes "Old
        // Ranks - Active".
        return frame(screen, 0, 0).stream().map(text -> text.substring(text.indexOf(' ') + 1)).toList();
    }

    static RankTag rank(String preset, String rank) {
        return PresetContainer.presets.get(preset).ranks.get(rank);
    }

    @Test
    void openingShowsThePresetsAndTheEditedPresetsTags() {
        List<String> texts = frame(screen, 0, 0);

        // Compared as one list, so any change to drawing order fails. The order is the preset
        // list, then the edited preset's controls, then the first rank's row.
        assertEquals(List.of("15,15 Rank Presets:", "202,10 +", "201,34 x", "20,34 Old Ranks - Active", "201,54 x", "20,54 Default Ranks",
                "268,34 Selected!", "375,19 Preset Name:", "599,34 Rename", "241,71 Vip", "285,58 Main Tag: ", "346,58 [VIP]",
                "564,58 Shortened Tag: ", "655,58 [⭐]"), texts.subList(0, 14));
        // then the tag boxes of the rows that show, and the name box
        assertTrue(texts.containsAll(List.of("289,72 " + rank("Old Ranks", "vip").getMainRankMiniMessage(),
                "568,72 " + rank("Old Ranks", "vip").getShortRankMiniMessage())));
        assertEquals("379,33 Old Ranks", texts.get(texts.size() - 1));
    }

    @Test
    void plusAddsUntitledPresetsFilledWithEveryDefault() {
        click(200, 10);
        // The second click's name is already taken, so it gets the suffix " (1)".
        click(200, 10);

        assertEquals(List.of("Old Ranks", "Default Ranks", "Untitled Preset", "Untitled Preset (1)"), keys());
        for (DFRanks rank : DFRanks.values()) {
            assertEquals(rank.getChatTagMatcher().toMainMiniMessage(), rank("Untitled Preset (1)", rank.getIdentifier()).getMainRankMiniMessage());
            assertEquals(rank.getChatTagMatcher().toShortMiniMessage(), rank("Untitled Preset (1)", rank.getIdentifier()).getShortRankMiniMessage());
        }
        // Exactly one entry per DFRanks value, with none extra.
        assertEquals(DFRanks.values().length, PresetContainer.presets.get("Untitled Preset (1)").ranks.size());
    }

    @Test
    void clickingARowEditsItAndSelectPresetMakesItActive() {
        // The second row is at y 55. Clicking it changes which preset is edited, but the active
        // preset stays Old Ranks until Select preset at 230,35 is clicked.
        click(20, 55);
        assertTrue(strings().containsAll(List.of("Select preset", "Default Ranks")));
        assertEquals("Old Ranks", PresetContainer.selectedPreset);

        click(230, 35);
        assertEquals("Default Ranks", PresetContainer.selectedPreset);
        assertTrue(strings().containsAll(List.of("Selected!", "Default Ranks - Active")));
    }

    @Test
    void renameMovesThePresetAndSelectionAndDeletesTheOldFile() {
        // Saved first so that Old Ranks.json exists and the rename can be seen deleting it.
        PresetContainer.savePresets();
        type(380, 35, "Classic");
        click(600, 35);

        assertEquals(List.of("Classic", "Default Ranks"), keys());
        assertEquals("Classic", PresetContainer.selectedPreset);
        assertFalse(Files.exists(gameDir.resolve("dfrevert/Old Ranks.json")));
        assertTrue(strings().contains("Classic - Active"));

        // A blank name, a name already in use and the current name are each refused, leaving keys
        // and selection unchanged.
        for (String refused : List.of(" ", "Default Ranks", "Classic")) {
            type(380, 35, refused);
            click(600, 35);
            assertEquals(List.of("Classic", "Default Ranks"), keys());
            assertEquals("Classic", PresetContainer.selectedPreset);
        }

        // a resize clears the children and runs init again: the name box still takes typing
        screen.method_25423(854, 480);
        type(380, 35, "Old Ranks");
        click(600, 35);
        // The name freed by the first rename can be taken again.
        assertEquals(List.of("Old Ranks", "Default Ranks"), keys());
    }

    @Test
    void xDeletesThePresetAndMovesTheEditedAndActiveOnesToItsNeighbour() {
        click(200, 10);
        // Saved so that the deletion of Default Ranks.json below can be checked.
        PresetContainer.savePresets();

        // deleting Default Ranks, not active: the edited preset moves to the one in its slot
        click(200, 56);
        assertEquals(List.of("Old Ranks", "Untitled Preset"), keys());
        assertFalse(Files.exists(gameDir.resolve("dfrevert/Default Ranks.json")));
        assertEquals("Old Ranks", PresetContainer.selectedPreset);
        assertTrue(strings().contains("Select preset"));

        // deleting the active preset moves the selection too
        click(200, 36);
        assertEquals(List.of("Untitled Preset"), keys());
        assertEquals("Untitled Preset", PresetContainer.selectedPreset);
        assertTrue(strings().containsAll(List.of("Untitled Preset - Active", "Selected!")));
    }

    @Test
    void reopenedWithEveryPresetDeletedItDrawsScrollsAndPlusAddsTheActiveOne() {
        // Each deletion shifts the next preset into the first row, so two clicks on the same x
        // remove both. Reopening then builds the screen from an empty map.
        click(200, 36);
        click(200, 36);
        screen.method_25419();
        openConfigScreen();

        assertEquals(List.of("Rank Presets:", "+"), strings());
        screen.method_25401(500, 200, 0, -1);
        // The new Untitled Preset becomes active, since no other preset is left to be selected.
        click(200, 10);
        assertTrue(strings().contains("Untitled Preset - Active"));
    }

    @Test
    void typingIntoATagBoxChangesTheTagAndItsPreview() {
        // These points fall inside the first rank's main and short tag boxes at 285,68 and 564,68.
        type(290, 70, "<red>[V]");
        type(570, 70, "<red>V");

        assertEquals("<red>[V]", rank("Old Ranks", "vip").getMainRankMiniMessage());
        assertEquals("<red>V", rank("Old Ranks", "vip").getShortRankMiniMessage());
        // The previews show the parsed text, so the <red> tag does not appear in them.
        assertTrue(frame(screen, 0, 0).containsAll(List.of("346,58 [V]", "655,58 V")));
    }

    /**
     * Renders 80 frames and returns the last one, giving eased scrolling time to reach its target.
     */
    List<String> settle() {
        List<String> texts = List.of();
        for (int i = 0; i < 80; i++) {
            texts = frame(screen, 0, 0);
        }
        return texts;
    }

    @Test
    void scrollingMovesTheListsEasedWithinTheirOverflow() {
        screen.method_25401(400, 200, 0, -1);
        // a third of the way after one frame, all of it once settled
        assertTrue(frame(screen, 0, 0).contains("229,105 Sponsor"));
        assertTrue(settle().contains("229,96 Sponsor"));

        // 19 rows of 45 with gaps of 5 overflow the 412 high list by 533: the last row ends on its bottom
        screen.method_25401(400, 200, 0, -100);
        assertTrue(settle().contains("226,438 Youtuber"));
        screen.method_25401(400, 200, 0, 100);
        // Scrolling back up by the same amount brings the first rank's Main Tag label back to 58.
        assertTrue(settle().contains("285,58 Main Tag: "));

        // the preset list scrolls only once its 20 high rows overflow its 436: 23 rows, 24 over
        screen.method_25401(50, 200, 0, -1);
        // With only two rows nothing overflows, so scrolling leaves Old Ranks at 34.
        assertTrue(settle().contains("20,34 Old Ranks - Active"));
        for (int i = 0; i < 21; i++) {
            // Adding 21 presets to the two makes the 23 rows counted above.
            click(200, 10);
        }
        screen.method_25401(50, 200, 0, -1);
        List<String> scrolled = settle();
        // Default Ranks moves from 54 to 30, the full 24 of overflow, and Old Ranks above it is no
        // longer drawn.
        assertTrue(scrolled.contains("20,30 Default Ranks"));
        assertFalse(scrolled.contains("20,10 Old Ranks - Active"));
    }

    @Test
    void openFileLocationSavesThePresets() {
        // Skipped where the platform offers no desktop support.
        assumeTrue(Desktop.isDesktopSupported());
        // The button at 680,35 saves the presets; the file check shows the save happened.
        click(680, 35);
        assertTrue(Files.exists(gameDir.resolve("dfrevert/Old Ranks.json")));
    }

    @Test
    void escSavesEverythingClearsTheCachesAndReturnsToModMenu() throws Exception {
        type(290, 70, "<red>[V]");
        click(20, 55);
        click(230, 35);
        // Put in by hand so that closing can be seen emptying the cache.
        TextUtils.tabEntryCache.put(class_2561.method_43470("a"), class_2561.method_43470("b"));

        screen.method_25419();

        assertSame(modList, client.field_1755);
        assertTrue(TextUtils.tabEntryCache.isEmpty());
        assertTrue(Files.readString(gameDir.resolve("dfrevert/Old Ranks.json")).contains("\"main_rank\": \"<red>[V]\""));
        assertTrue(Files.exists(gameDir.resolve("dfrevert/Default Ranks.json")));
        // The config holds only the selection, written with the two-space indent of pretty
        // printing.
        assertEquals("{\n  \"selectedPreset\": \"Default Ranks\"\n}", Files.readString(gameDir.resolve("config/dfrevert.json")));
    }
}
