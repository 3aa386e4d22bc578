/*
 * Tests that chat messages, tab names and name labels show the selected preset's tag in place of
 * the tag the server sent. The sent tags are built as JSON in the shape GameTest's tag helper
 * writes. Action bar lines and ranks the preset lacks stay as sent. Tab names and labels keep a
 * cached result until presets are saved. The last test checks how a listener's result folds into
 * event data.
 */
package mia.dfrevert;

import static net.minecraft.client.main.Main.parse;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import mia.dfrevert.event.ModifiableEventData;
import mia.dfrevert.event.ModifiableEventResult;
import mia.dfrevert.event.ModifiableEventResultType;
import mia.dfrevert.utils.TextUtils;
import mia.dfrevert.utils.ranks.PresetContainer;
import mia.dfrevert.utils.ranks.RankTag;

import net.minecraft.class_2561;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class RankTagsTest extends GameTest {
    // DFRanks' tags as the server sends them
    static final String VIP_WITH_SPACE = tag(0xFFAA00, 0xFFD47F, "VIP", ",{\"text\":\" \"}");
    /**
     * Only the letter N between brackets, with no piece after the closing bracket.
     */
    static final String NOBLE_SHORT = tag(0x00AA00, 0x7FFF7F, "N", "");

    static RankTag oldRanks(String rank) {
        return PresetContainer.presets.get("Old Ranks").ranks.get(rank);
    }

    /** The message with its tag child swapped for the given one. */
    static class_2561 messageWith(class_2561 tag) {
        // Mirrors message(): an empty root holding the tag and then the plain "Player: hi" text.
        return class_2561.method_43473().method_10852(tag).method_10852(class_2561.method_43470("Player: hi"));
    }

    @Test
    void chatShowsTheSelectedPresetsTags() throws Exception {
        // The sent VIP tag has a space piece after it, and the expected line keeps that space
        // after the preset's main tag.
        assertEquals(messageWith(oldRanks("vip").getMainRankComponent().method_27661().method_10852(class_2561.method_43470(" "))),
                receive(message(VIP_WITH_SPACE), false));
        // A sent short tag is replaced by the preset's short tag, not its main one.
        assertEquals(messageWith(oldRanks("noble").getShortRankComponent()), receive(message(NOBLE_SHORT), false));
    }

    @Test
    void theActionBarShowsExactlyWhatWasSent() throws Exception {
        // With overlay set, the received line equals the parsed input unchanged.
        assertEquals(parse(message(NOBLE_SHORT)), receive(message(NOBLE_SHORT), true));
    }

    @Test
    void tabAndNameLabelsAreReplacedAndCachedUntilPresetsAreSaved() throws Exception {
        class_2561 sent = parse(message(NOBLE_SHORT));
        class_2561 old = messageWith(oldRanks("noble").getShortRankComponent());
        assertEquals(old, Main.tabName(new class_640(sent)));
        assertEquals(old, Main.displayName(new class_746(sent)));

        oldRanks("noble").setShortRankMiniMessage("<gold>[Knight]");
        // Changing the tag alone does not reach names already cached from the lookups above.
        assertEquals(old, Main.tabName(new class_640(sent)));
        assertEquals(old, Main.displayName(new class_746(sent)));

        // Saving clears the caches, so the next lookups are built from the changed tag.
        PresetContainer.savePresets();
        class_2561 changed = messageWith(TextUtils.parseMiniMessage("<gold>[Knight]"));
        assertEquals(changed, Main.tabName(new class_640(sent)));
        assertEquals(changed, Main.displayName(new class_746(sent)));
    }

    @Test
    void aTagWhosePiecesCarryClickAndHoverEventsIsStillReplaced() throws Exception {
        String withEvents = "{\"text\":\"\",\"extra\":[{\"text\":\"[\",\"color\":\"#00AA00\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/ranks\"}},"
                + "{\"text\":\"N\",\"color\":\"#7FFF7F\",\"hoverEvent\":{\"action\":\"show_text\",\"contents\":\"Noble\"}},{\"text\":\"]\",\"color\":\"#00AA00\"}]}";

        // Click and hover events on the tag's pieces do not stop it from being recognised.
        assertEquals(messageWith(oldRanks("noble").getShortRankComponent()), receive(message(withEvents), false));
    }

    @Test
    void aRankThatThePresetLacksStaysAsSent() throws Exception {
        // This preset defines vip alone, so with it selected a noble tag has nothing to replace
        // it.
        Files.writeString(gameDir.resolve("dfrevert/Only Vip.json"), "{\"vip\": {\"main_rank\": \"<red>[V]\", \"short_rank\": \"<red>V\"}}");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/dfrevert.json"), "{\"selectedPreset\": \"Only Vip\"}");
        // Started again so the new preset file and config are read.
        Main.start(gameDir);

        assertEquals(parse(message(NOBLE_SHORT)), receive(message(NOBLE_SHORT), false));
    }

    @Test
    void aListenersResultReplacesTheModifiedValueOnlyWhenItModifies() {
        ModifiableEventData<String> data = new ModifiableEventData<>("base", "modified");

        // modified() builds a MODIFY result, which replaces the modified value and keeps the base.
        assertEquals(new ModifiableEventData<>("base", "new"), data.modified("new").eventResult(data.base(), data.modified()));
        // A PASS result gives the data back unchanged, even though it carries a value of its own.
        assertEquals(data, new ModifiableEventResult<>(ModifiableEventResultType.PASS, "new").eventResult(data.base(), data.modified()));
    }
}
