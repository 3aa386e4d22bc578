package mia.dfrevert;

import static net.minecraft.client.main.Main.parse;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import mia.dfrevert.utils.TextUtils;

import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7439;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod on a fresh game folder through the start's loader part, as the start does.
 */
abstract class GameTest {
    @TempDir
    Path gameDir;
    ModMenuApi modMenu;

    @BeforeEach
    void start() throws Exception {
        // a fresh client starts with empty text caches
        TextUtils.clearCache();
        modMenu = Main.start(gameDir);
    }

    /** A tag as the server sends it: one component holding "[", the text and "]", then extra pieces. */
    static String tag(int bracketColor, int textColor, String text, String extra) {
        return String.format("{\"text\":\"\",\"extra\":[{\"text\":\"[\",\"color\":\"#%06X\"},{\"text\":\"%s\",\"color\":\"#%06X\"},{\"text\":\"]\",\"color\":\"#%06X\"}%s]}",
                bracketColor, text, textColor, bracketColor, extra);
    }

    static String message(String tag) {
        return "{\"text\":\"\",\"extra\":[" + tag + ",{\"text\":\"Player: hi\"}]}";
    }

    /** The chat or action bar line that a received message shows, or null when none shows. */
    static class_2561 receive(String json, boolean overlay) throws Exception {
        List<class_2596<?>> shown = new ArrayList<>();
        Main.handlePacket(new class_7439(parse(json), overlay), shown::add);
        return shown.isEmpty() ? null : ((class_7439) shown.get(0)).comp_763();
    }

    /** The texts that one frame of the screen draws, as "x,y string". */
    static List<String> frame(class_437 screen, int mouseX, int mouseY) {
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        List<String> texts = new ArrayList<>();
        for (Object element : context.field_59826.elements) {
            if (element instanceof class_332.DrawnText text) {
                texts.add(text.x() + "," + text.y() + " " + text.text().getString());
            }
        }
        return texts;
    }
}
