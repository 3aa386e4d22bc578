/*
 * Builds and runs a configuration screen for the rank presets held in PresetContainer. The left
 * side is a scrollable list of presets. For the preset being edited, the right side shows a row of
 * controls (select, rename, open folder) above a scrollable list with two edit boxes for each
 * DFRanks value. generateMainScreen rebuilds the whole tree of Draw elements from the current
 * state whenever something changes, and it collects the clickable buttons that method_25402 later
 * walks. The class_7529 edit boxes live outside that tree and are kept across rebuilds. Scrolling
 * sets target amounts, draw eases the displayed amounts toward them and rebuilds while they move,
 * and method_25419 calls savePresets before going back to the parent.
 */
package mia.dfrevert.config;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import mia.dfrevert.Mod;
import mia.dfrevert.core.FileManager;
import mia.dfrevert.render.util.ARGB;
import mia.dfrevert.render.util.AxisBinding;
import mia.dfrevert.render.util.DrawBinding;
import mia.dfrevert.render.util.Point;
import mia.dfrevert.render.util.elements.DrawButton;
import mia.dfrevert.render.util.elements.DrawLabeledButton;
import mia.dfrevert.render.util.elements.DrawRect;
import mia.dfrevert.render.util.elements.DrawText;
import mia.dfrevert.utils.ranks.DFRanks;
import mia.dfrevert.utils.ranks.Preset;
import mia.dfrevert.utils.ranks.PresetContainer;
import mia.dfrevert.utils.ranks.RankTag;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7529;

import org.jspecify.annotations.NonNull;

/**
 * Scroll amounts and edit boxes belong to the instance and start fresh with each new screen, while
 * the name of the preset being edited is static and carries over to the next instance.
 */
public class ConfigScreen extends class_437 {

    /**
     * The screen handed to Mod.setCurrentScreen when method_25419 runs.
     */
    private final class_437 parent;
    /**
     * The preset shown for editing, which is separate from PresetContainer.selectedPreset (the one
     * marked Active). Because it is static, reopening the screen shows the same preset again.
     */
    private static String selectedPreset;
    /**
     * This list is replaced on every rebuild, and only buttons added through registerButton
     * receive clicks from method_25402.
     */
    private ArrayList<DrawButton> buttons = new ArrayList<>();
    private Point screenSize;
    private DrawRect screen;

    private DrawText presetTitle;
    private DrawRect presetListContainer;
    /**
     * Both maps are keyed by DFRanks.getIdentifier and hold one box per rank, reused across
     * rebuilds until method_25426 runs again.
     */
    private HashMap<String, class_7529> mainRankEditBoxes;
    private HashMap<String, class_7529> shortRankEditBoxes;
    private class_7529 renameEditBox;
    private DrawRect presetEditContainer;

    /**
     * The target offset in pixels, clamped to 0..editScrollDelta(); editDisplayScrollAmount trails
     * it and is the value used for layout.
     */
    private double editScrollAmount = 0;
    private double editDisplayScrollAmount = 0;
    /**
     * The full height of the rank rows, set during each rebuild and compared with the visible
     * container height to find the scroll limit.
     */
    private double rankEditListHeight = 0;
    private double listScrollAmount = 0;
    private double listDisplayScrollAmount = 0;
    /**
     * The full height of the preset rows, used the same way by listScrollDelta.
     */
    private double presetListHeight = 0;

    /**
     * If no preset has been chosen yet, the first key of PresetContainer.presets is taken; at that
     * moment the map must hold at least one entry, because Optional.get throws on an empty result.
     */
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Config Screen"));
        this.parent = parent;
        if (ConfigScreen.selectedPreset == null) {
            selectedPreset = PresetContainer.presets.keySet().stream().findFirst().get();
        }
    }

    /**
     * Only buttons passed through here get clicks; DrawText and DrawRect elements are drawn but
     * receive no input.
     */
    private void registerButton(DrawButton button) {
        this.buttons.add(button);
    }

    protected void method_25426() {
        // Fresh maps and no rename box each time method_25426 runs, so the edit boxes are created
        // and passed to method_37063 again.
        this.mainRankEditBoxes = new HashMap<>();
        this.shortRankEditBoxes = new HashMap<>();
        this.renameEditBox = null;
        this.generateMainScreen();
    }

    /**
     * Rebuilds every Draw element from the static preset state and the current display scroll
     * values. It runs on init, after every callback that changes presets, and on each frame in
     * which a scroll animation moves. Element positions are worked out relative to parent elements
     * when they are built.
     */
    private void generateMainScreen() {
        this.buttons = new ArrayList<>();
        this.screenSize = new Point(Mod.getScaledWindowWidth(), Mod.getScaledWindowHeight());
        // The root element spanning the window. Every other element chains back to it through its
        // parent, so draw renders only this one.
        this.screen = new DrawRect(Point.ZERO, screenSize, new ARGB(0xFF000000, 0.0));

        int presetMargin = 15;
        int baseMargin = 5;

        this.presetTitle = new DrawText(new Point(presetMargin, presetMargin), class_2561.method_43470("Rank Presets:"), 1, true, this.screen);
        Point titleOffset = new Point(0, baseMargin);
        // The list fills the height below the title, less both margins: in a 480 px window with
        // the title ending at y 25, the height is 480 - 25 - 20 = 435.
        Point containerSize = new Point(200, this.screenSize.y() - presetTitle.y2() - (presetMargin+baseMargin));
        this.presetListContainer = new DrawRect(titleOffset, containerSize, new ARGB(0xFF000000, 0.7f), presetTitle);
        presetListContainer.setParentBinding(new DrawBinding(AxisBinding.NONE, AxisBinding.FULL));

        DrawLabeledButton newPresetButton = new DrawLabeledButton(new Point(0, -baseMargin), new Point(20, 20), class_2561.method_43470("+"), true, new ARGB(0xFFA0A0A0, 1), new ARGB(0xCFCFCF, 1), presetListContainer);
        newPresetButton.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));
        newPresetButton.setSelfBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.FULL));
        // Picks the first free name in the sequence "Untitled Preset", "Untitled Preset (1)",
        // "(2)" and so on. If the first two are taken, the loop runs twice and stops at "(2)". The
        // new preset is filled with each DFRanks default main and short tag.
        newPresetButton.setCallback(() -> {
            Set<String> keySet = PresetContainer.presets.keySet();
            String presetBase = "Untitled Preset";

            String presetName = presetBase;
            int suffix = 1;
            while (keySet.contains(presetName)) {
                presetName = presetBase + " (" + suffix + ")";
                suffix++;
            }

            LinkedHashMap<String, RankTag> presetRanks = new LinkedHashMap<>();
            for (DFRanks defaultRank : DFRanks.values()) {
                presetRanks.put(defaultRank.getIdentifier(), new RankTag(
                        defaultRank.getChatTagMatcher().toMainMiniMessage(),
                        defaultRank.getChatTagMatcher().toShortMiniMessage()
                ));
            }

            PresetContainer.presets.put(presetName, new Preset(presetRanks));
            // A new preset is made active only when it is the only one, so adding to a non-empty
            // set leaves the active choice alone.
            if (PresetContainer.presets.size() == 1) {
                PresetContainer.selectedPreset = presetName;
            }
            this.generateMainScreen();
        });
        this.registerButton(newPresetButton);

        // After a delete or rename, the edited name may no longer exist, so it falls back to the
        // first key. With no presets left it is kept as is, and the edit panel below is skipped.
        if (!PresetContainer.presets.containsKey(ConfigScreen.selectedPreset) && !PresetContainer.presets.isEmpty()) {
            ConfigScreen.selectedPreset = PresetContainer.presets.keySet().stream().findFirst().get();
        }

        // Row height is field_2000 plus a 5 px margin above and below. If field_2000 is 9, rows
        // are 19 px tall and spaced 20 apart because of the 1 px gap, so 5 presets give a list
        // height of 100.
        int buttonHeight = Mod.MC.field_1772.field_2000 + baseMargin*2;
        int row = 0;
        this.presetListHeight = PresetContainer.presets.size() * (buttonHeight+1);

        for (Map.Entry<String, Preset> presetEntry : PresetContainer.presets.entrySet()) {
            String presetIdentifier = presetEntry.getKey();
            boolean isSelected = ConfigScreen.selectedPreset.equals(presetIdentifier);
            // The Y offset subtracts the integer part of the display scroll at build time. For
            // example, row 3 with 19 px rows and a scroll of 12.6 sits at 60 - 12 = 48.
            DrawButton presetButton = new DrawButton(new Point(0, (row * (buttonHeight+1)) - (int) this.listDisplayScrollAmount), new Point(this.presetListContainer.getWidth(), buttonHeight), new ARGB(isSelected ? 0xCFCFCF : 0xFFA0A0A0, 1), new ARGB(0xCFCFCF, 1), this.presetListContainer) {
                @Override
                public void render(class_332 context, int mouseX, int mouseY) {
                    context.method_44379(presetListContainer.x1(), presetListContainer.y1(), presetListContainer.x2(), presetListContainer.y2());
                    super.render(context, mouseX, mouseY);
                    context.method_44380();
                }

                @Override
                public boolean mouseClick(class_11909 click, boolean doubled) {
                    // Rows scrolled past the list edge keep positions outside the container, so a
                    // click is passed on only when it also falls inside the container.
                    if (presetListContainer.containsPoint(click.comp_4798(), click.comp_4799())) {
                        super.mouseClick(click, doubled);
                    }
                    return false;
                }
            };
            // Clicking the row that is already being edited does nothing, so there is no rebuild.
            presetButton.setCallback(() -> {
                if (!presetIdentifier.equals(ConfigScreen.selectedPreset)) {
                    ConfigScreen.selectedPreset = presetIdentifier;
                    this.generateMainScreen();
                }
            });
            registerButton(presetButton);

            // A square close button inside the row, 3 px smaller than the row height, with clicks
            // filtered the same way as the row itself.
            DrawLabeledButton deletePresetButton = new DrawLabeledButton(new Point(-3, 0), new Point(buttonHeight - 3, buttonHeight - 3), class_2561.method_43470("x"), true, new ARGB(0xFF5555, 1), new ARGB(0xF56951, 1), presetButton) {
                @Override
                public boolean mouseClick(class_11909 click, boolean doubled) {
                    if (presetListContainer.containsPoint(click.comp_4798(), click.comp_4799())) {
                        super.mouseClick(click, doubled);
                    }
                    return false;
                }
            };
            deletePresetButton.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.MIDDLE));
            deletePresetButton.setSelfBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.MIDDLE));
            // The index is read from the key order before removal. The preset is removed from the
            // map and its json file under dfrevert/ is deleted. Selection then moves to the key
            // now at the same index, clamped to the last one: deleting C from [A, B, C] (index 2)
            // gives clamp(2, 0, 1) = 1, so B is chosen, and deleting A selects B, now at index 0.
            deletePresetButton.setCallback(() -> {
                ArrayList<String> keys = new ArrayList<>(PresetContainer.presets.keySet());
                int index = keys.indexOf(presetIdentifier);

                if (index != -1) {
                    PresetContainer.presets.remove(presetIdentifier);
                    File file = FileManager.getPath("dfrevert/" + presetIdentifier + ".json");
                    if (FileManager.exists(file.getAbsolutePath())) {
                        file.delete();
                    }

                    keys.remove(index);
                    // When the last preset is removed, both selections keep the deleted name, and
                    // the edit panel is skipped on the rebuild because the map is empty.
                    if (!keys.isEmpty()) {
                        String nextIdentifier = keys.get(Math.clamp(index, 0, keys.size() - 1));
                        if (PresetContainer.selectedPreset.equals(presetIdentifier)) {
                            PresetContainer.selectedPreset = nextIdentifier;
                        }
                        ConfigScreen.selectedPreset = nextIdentifier;
                    }
                }

                this.generateMainScreen();
            });
            this.registerButton(deletePresetButton);

            class_2561 presetText = class_2561.method_43470(presetEntry.getKey());
            // The active preset's row gets " - Active" appended, in grey and green, while the
            // others show only their name.
            if (presetIdentifier.equals(PresetContainer.selectedPreset)) {
                presetText = presetText.method_27661().method_10852(class_2561.method_43470(" - ").method_54663(0xFF808080).method_10852(class_2561.method_43470("Active").method_54663(0x55FF55)));
            }
            new DrawText(new Point(baseMargin, baseMargin), presetText, 1, true, presetButton);

            row += 1;
        }


        if (!PresetContainer.presets.isEmpty()) {
            Preset preset = PresetContainer.presets.get(ConfigScreen.selectedPreset);

            // Width fills the space right of the list, less presetMargin: in a 640 px window with
            // the list ending at x 215, it is 640 - 215 - 15 = 410.
            DrawRect presetContainer = new DrawRect(new Point(baseMargin, 0), new Point(screen.getWidth() - this.presetListContainer.x2() - presetMargin, this.presetListContainer.getHeight()), new ARGB(0xFF000000, 0), this.presetListContainer);
            presetContainer.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));

            // Captured at build time, which stays current because every change to the active
            // preset is followed by a rebuild. The callback does nothing when this preset is
            // already active.
            boolean isSelectedPreset = ConfigScreen.selectedPreset.equals(PresetContainer.selectedPreset);
            DrawLabeledButton selectPresetButton = new DrawLabeledButton(Point.ZERO, new Point(150, buttonHeight), isSelectedPreset ? class_2561.method_43470("Selected!") : class_2561.method_43470("Select preset"), true, new ARGB(isSelectedPreset ? 0xCFCFCF : 0xFFA0A0A0, 1), new ARGB(0xCFCFCF, 1), presetContainer);
            selectPresetButton.setCallback(() -> {
                if (!isSelectedPreset) {
                    PresetContainer.selectedPreset = ConfigScreen.selectedPreset;
                    this.generateMainScreen();
                }
            });
            registerButton(selectPresetButton);

            int renameEditBoxWidth = 200;
            // The box is created once per method_25426 and then reused. generateMainScreen runs
            // on every click and every scroll frame, and creating it there would pass another box
            // to method_37063 each time.
            if (this.renameEditBox == null) {
                this.renameEditBox = class_7529.method_71507().method_71508(0).method_71512(0).method_71510(class_2561.method_43470("").method_54663(0xFFA0A0A0).method_27692(class_124.field_1056)).method_71513(true).method_71509(Mod.MC.field_1772, renameEditBoxWidth, buttonHeight, class_2561.method_43473());
                this.method_37063(renameEditBox);
            }
            // The rename box is moved beside the select button and given the edited preset's name
            // on each rebuild, so switching presets shows the new name.
            renameEditBox.method_46421(selectPresetButton.x2() + baseMargin);
            renameEditBox.method_46419(selectPresetButton.y1());
            renameEditBox.method_44400(ConfigScreen.selectedPreset);

            DrawText renameButtonTitle = new DrawText(new Point(baseMargin, -1), class_2561.method_43470("Preset Name:"), 1, true, selectPresetButton);
            renameButtonTitle.setSelfBinding(new DrawBinding(AxisBinding.NONE, AxisBinding.FULL));
            renameButtonTitle.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));

            DrawLabeledButton renameButton = new DrawLabeledButton(new Point(renameEditBoxWidth + baseMargin*2, 0), new Point(75, buttonHeight), class_2561.method_43470("Rename"), true, new ARGB(0xFFA0A0A0, 1), new ARGB(0xCFCFCF, 1), selectPresetButton);
            renameButton.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));
            // A rejected name changes nothing, but the rebuild still runs and resets the box to
            // the current name.
            renameButton.setCallback(() -> {
                String newName = renameEditBox.method_44405();
                // The name must differ from the current one, must not collide with another preset,
                // and must not be blank or empty.
                if (!newName.equals(ConfigScreen.selectedPreset) && !PresetContainer.presets.keySet().contains(newName) && !newName.isBlank()) {
                    // rebuild the map so the renamed preset keeps its position
                    LinkedHashMap<String, Preset> rebuiltPresets = new LinkedHashMap<>();
                    // Only the key changes and the same Preset object is kept: renaming B to D in
                    // [A, B, C] gives [A, D, C].
                    for (Map.Entry<String, Preset> rebuiltEntry : PresetContainer.presets.entrySet()) {
                        String key = rebuiltEntry.getKey();
                        if (key.equals(ConfigScreen.selectedPreset)) {
                            key = newName;
                        }
                        rebuiltPresets.put(key, rebuiltEntry.getValue());
                    }
                    PresetContainer.presets = rebuiltPresets;

                    // Only the file named after the old key is removed here.
                    File file = FileManager.getPath("dfrevert/" + ConfigScreen.selectedPreset + ".json");
                    if (FileManager.exists(file.getAbsolutePath())) {
                        file.delete();
                    }

                    if (PresetContainer.selectedPreset.equals(ConfigScreen.selectedPreset)) {
                        PresetContainer.selectedPreset = newName;
                    }
                    ConfigScreen.selectedPreset = newName;
                }

                this.generateMainScreen();
            });
            registerButton(renameButton);

            // The button appears only when Desktop is supported. Its callback calls savePresets
            // before opening the dfrevert folder under the game directory.
            if (Desktop.isDesktopSupported()) {
                DrawLabeledButton openFolder = new DrawLabeledButton(new Point(baseMargin, 0), new Point(100, buttonHeight), class_2561.method_43470("Open File Location"), true, new ARGB(0xFFA0A0A0, 1), new ARGB(0xCFCFCF, 1), renameButton);
                openFolder.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));
                openFolder.setCallback(() -> {
                    PresetContainer.savePresets();
                    FileManager.openFolder(new File(FabricLoader.getInstance().getGameDir().toFile(), "dfrevert"));
                });
                this.registerButton(openFolder);
            }

            // Placed below the select row. Its height is the panel height minus that row and one
            // margin: 435 - (5 + 19) = 411 with 19 px buttons. Its render brackets its children
            // between method_44379 with its own corners and method_44380.
            this.presetEditContainer = new DrawRect(new Point(0, baseMargin + selectPresetButton.getHeight()), new Point(presetContainer.getWidth(), presetContainer.getHeight() - (baseMargin + selectPresetButton.getHeight())), new ARGB(0xFF5555, 0), presetContainer) {
                @Override
                public void render(class_332 context, int mouseX, int mouseY) {
                    context.method_44379(x1(), y1(), x2(), y2());
                    super.render(context, mouseX, mouseY);
                    context.method_44380();
                }
            };
            presetEditContainer.setParentBinding(new DrawBinding(AxisBinding.NONE, AxisBinding.NONE));

            int rankContainerHeight = 45;
            row = 0;
            // Total content height for n ranks is n rows of 45 plus n - 1 gaps of 5: 10 ranks give
            // 450 + 45 = 495, so with a 411 px container the scroll limit is 84.
            this.rankEditListHeight = (DFRanks.values().length * rankContainerHeight) + (DFRanks.values().length - 1) * baseMargin;
            for (DFRanks defaultRank : DFRanks.values()) {

                String rankIdentifier = defaultRank.getIdentifier();
                // Each row is built for one DFRanks value in enum order, and its tag is looked up
                // in the edited preset by the same identifier used as the edit box key.
                RankTag rankTag = preset.ranks.get(rankIdentifier);
                // Rows are 50 px apart, 45 tall plus a 5 px gap, and shifted by the integer part
                // of the edit display scroll.
                DrawRect rankContainer = new DrawRect(new Point(0, (row * (rankContainerHeight+baseMargin)) - (int) this.editDisplayScrollAmount), new Point(presetEditContainer.getWidth(), rankContainerHeight), new ARGB(0xFF000000, 0.5), presetEditContainer);

                DrawRect rankTitleContainer = new DrawRect(Point.ZERO, new Point(60, rankContainer.getHeight()), new ARGB(0xFFA0A0A0, 0.5), rankContainer);
                DrawText rankName = new DrawText(Point.ZERO, class_2561.method_43470(defaultRank.getLabel()), 1, true, rankTitleContainer);
                rankName.setSelfBinding(new DrawBinding(AxisBinding.MIDDLE, AxisBinding.MIDDLE));
                rankName.setParentBinding(new DrawBinding(AxisBinding.MIDDLE, AxisBinding.MIDDLE));

                DrawRect rankTagContainer = new DrawRect(Point.ZERO, new Point(rankContainer.getWidth() - rankTitleContainer.getWidth(), rankContainer.getHeight()), new ARGB(0xFF000000, 0), rankTitleContainer);
                rankTagContainer.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));

                DrawText mainRankTitle = new DrawText(new Point(baseMargin, baseMargin), class_2561.method_43470("Main Tag: "), 1, true, rankTagContainer);
                DrawText mainRankDisplay = new DrawText(new Point(1, 0), rankTag.getMainRankComponent(), 1, true, mainRankTitle);
                mainRankDisplay.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));

                // Two boxes share the tag area with three 5 px margins, using integer division. A
                // 410 px row minus the 60 px title leaves 350, so each box is (350 - 15) / 2 = 167
                // wide; the short box starts at 10 + 167 = 177.
                int rankEditBoxWidth = (rankTagContainer.getWidth() - baseMargin*3) / 2;
                int rankEditBoxHeight = rankTagContainer.y2() - mainRankDisplay.y2() - baseMargin;
                class_7529 mainRankEditBox;
                // Reusing the box keeps a single box per rank passed to method_37063; a new one is
                // created and passed only after method_25426 has cleared the map.
                if (this.mainRankEditBoxes.containsKey(rankIdentifier)) {
                    mainRankEditBox = this.mainRankEditBoxes.get(rankIdentifier);
                }
                else {
                    mainRankEditBox = class_7529.method_71507().method_71508(0).method_71512(0).method_71510(class_2561.method_43470("Main Rank").method_54663(0xFFA0A0A0).method_27692(class_124.field_1056)).method_71513(true).method_71509(Mod.MC.field_1772, rankEditBoxWidth, rankEditBoxHeight, class_2561.method_43473());
                    this.method_37063(mainRankEditBox);
                    this.mainRankEditBoxes.put(rankIdentifier, mainRankEditBox);
                }
                mainRankEditBox.method_46421(mainRankTitle.x1());
                mainRankEditBox.method_46419(mainRankTitle.y2() + 1);
                // detach the old responder before setting the value so it doesn't write back
                mainRankEditBox.method_44401(value -> {});
                mainRankEditBox.method_44400(rankTag.getMainRankMiniMessage());
                // The new responder captures this rebuild's rankTag and preview text, so typing
                // writes into the edited preset and updates the preview now on screen. Switching
                // presets re-points it on the next rebuild.
                mainRankEditBox.method_44401(value -> {
                    rankTag.setMainRankMiniMessage(value);
                    mainRankDisplay.setText(rankTag.getMainRankComponent());
                });

                DrawText shortRankTitle = new DrawText(new Point(baseMargin*2 + rankEditBoxWidth, baseMargin), class_2561.method_43470("Shortened Tag: "), 1, true, rankTagContainer);
                DrawText shortRankDisplay = new DrawText(new Point(1, 0), rankTag.getShortRankComponent(), 1, true, shortRankTitle);
                shortRankDisplay.setParentBinding(new DrawBinding(AxisBinding.FULL, AxisBinding.NONE));

                class_7529 shortRankEditBox;
                if (this.shortRankEditBoxes.containsKey(rankIdentifier)) {
                    shortRankEditBox = this.shortRankEditBoxes.get(rankIdentifier);
                }
                else {
                    shortRankEditBox = class_7529.method_71507().method_71508(0).method_71512(0).method_71510(class_2561.method_43470("Shortened Rank").method_54663(0xFFA0A0A0).method_27692(class_124.field_1056)).method_71513(true).method_71509(Mod.MC.field_1772, rankEditBoxWidth, rankEditBoxHeight, class_2561.method_43473());
                    this.method_37063(shortRankEditBox);
                    this.shortRankEditBoxes.put(rankIdentifier, shortRankEditBox);
                }
                shortRankEditBox.method_46421(shortRankTitle.x1());
                shortRankEditBox.method_46419(shortRankTitle.y2() + 1);
                // The same detach-then-set order as the main box, so loading the stored text does
                // not write it back through a responder from an earlier rebuild.
                shortRankEditBox.method_44401(value -> {});
                shortRankEditBox.method_44400(rankTag.getShortRankMiniMessage());
                shortRankEditBox.method_44401(value -> {
                    rankTag.setShortRankMiniMessage(value);
                    shortRankDisplay.setText(rankTag.getShortRankComponent());
                });

                row += 1;
            }
        }
    }

    /**
     * Each frame moves the display value two thirds of the way to the target, since the remaining
     * gap is divided by 1.5. Once the integer parts match, it snaps to the target: going from 25
     * to 0 gives 8.33, then 2.78, then 0.93, whose integer part is 0, so it snaps to 0.
     */
    public void draw(class_332 context, int mouseX, int mouseY) {
        double editShownScrollAmount = this.editDisplayScrollAmount;
        this.editDisplayScrollAmount += (this.editScrollAmount - this.editDisplayScrollAmount) / 1.5;
        if ((int) this.editDisplayScrollAmount == (int) this.editScrollAmount) {
            this.editDisplayScrollAmount = this.editScrollAmount;
        }
        // Element positions take the scroll offset only when they are built (see the row Y values
        // in the preset list and rank list), so the whole layout is rebuilt every frame in which a
        // display value moved, the frame that snaps it to its target included.
        if (this.editDisplayScrollAmount != editShownScrollAmount) {
            this.generateMainScreen();
        }

        // The preset list scroll is eased the same way, and rebuilds only when its display value
        // moves.
        double listShownScrollAmount = this.listDisplayScrollAmount;
        this.listDisplayScrollAmount += (this.listScrollAmount - this.listDisplayScrollAmount) / 1.5;
        if ((int) this.listDisplayScrollAmount == (int) this.listScrollAmount) {
            this.listDisplayScrollAmount = this.listScrollAmount;
        }
        if (this.listDisplayScrollAmount != listShownScrollAmount) {
            this.generateMainScreen();
        }

        screen.render(context, mouseX, mouseY);
    }

    /**
     * draw renders the element tree first. The rank edit boxes are then drawn between
     * method_44379, using presetEditContainer's corners, and method_44380, while the rename box is
     * drawn outside that pair. The null checks cover frames where those boxes or the edit panel
     * have not been built.
     */
    public void method_25394(@NonNull class_332 context, int mouseX, int mouseY, float delta) {
        draw(context, mouseX, mouseY);

        if (presetEditContainer != null) {
            context.method_44379(presetEditContainer.x1(), presetEditContainer.y1(), presetEditContainer.x2(), presetEditContainer.y2());
            if (mainRankEditBoxes != null) {
                for (class_7529 box : mainRankEditBoxes.values()) {
                    box.method_25394(context, mouseX, mouseY, delta);
                }
            }
            if (shortRankEditBoxes != null) {
                for (class_7529 box : shortRankEditBoxes.values()) {
                    box.method_25394(context, mouseX, mouseY, delta);
                }
            }
            context.method_44380();
        }
        if (renameEditBox != null) {
            renameEditBox.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * The scroll limit is the content height minus the visible height, never below 0, so a list
     * that fits does not scroll.
     */
    private double editScrollDelta() {
        return Math.max(0, this.rankEditListHeight - this.presetEditContainer.getHeight());
    }

    private double listScrollDelta() {
        return Math.max(0, this.presetListHeight - this.presetListContainer.getHeight());
    }

    /**
     * One wheel step (dy = 1) moves the target 25 px up; it is then clamped to 0..limit. Only the
     * target changes here, and draw animates the display value. Both areas are checked separately,
     * using the element bounds from the last rebuild.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double dx, double dy) {
        if (presetEditContainer != null && presetEditContainer.containsPoint(mouseX, mouseY)) {
            this.editScrollAmount += dy*-25;
            this.editScrollAmount = Math.clamp(this.editScrollAmount, 0, editScrollDelta());
        }
        if (presetListContainer.containsPoint(mouseX, mouseY)) {
            this.listScrollAmount += dy*-25;
            this.listScrollAmount = Math.clamp(this.listScrollAmount, 0, listScrollDelta());
        }

        return super.method_25401(mouseX, mouseY, dx, dy);
    }

    @Override
    public void method_25420(@NonNull class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
    }

    /**
     * Every registered button is offered each click and checks the position itself. A callback
     * that rebuilds assigns a new list instead of changing this one, so the loop keeps walking the
     * old list without a ConcurrentModificationException.
     */
    @Override
    public boolean method_25402(@NonNull class_11909 click, boolean doubled) {
        for (DrawButton button : this.buttons) {
            button.mouseClick(click, doubled);
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(@NonNull class_11909 click) {
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(@NonNull class_11909 click, double offsetX, double offsetY) {
        return super.method_25403(click, offsetX, offsetY);
    }

    /**
     * Calls savePresets before handing the parent screen to Mod.setCurrentScreen.
     */
    public void method_25419() {
        PresetContainer.savePresets();
        Mod.setCurrentScreen(this.parent);
    }
}
