/*
 * Rewrites rank tags in chat messages, tab-list entries and player name labels into components
 * from the selected preset. Each modify method passes the event's base text through
 * replaceRankTags and returns eventData.modified with the result. Tab and name-label results are
 * memoised in two static maps keyed by the original text, and PresetContainer.savePresets empties
 * both through clearCache. replaceRankTags builds find/replace pairs per rank and applies them one
 * after another with recursivelyReplaceComponent, which rebuilds the tree and substitutes at most
 * one matching child per pass.
 */
package mia.dfrevert.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import mia.dfrevert.event.ModifiableEventData;
import mia.dfrevert.event.ModifiableEventResult;
import mia.dfrevert.utils.ranks.DFRanks;
import mia.dfrevert.utils.ranks.Preset;
import mia.dfrevert.utils.ranks.PresetContainer;
import mia.dfrevert.utils.ranks.RankTag;

import net.kyori.adventure.platform.modcommon.MinecraftClientAudiences;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public abstract class TextUtils {
    /**
     * Keyed by the unmodified tab text; an entry stays until clearCache runs, so it reflects
     * whichever preset was selected when it was first computed.
     */
    public static HashMap<class_2561, class_2561> tabEntryCache = new HashMap<>();
    public static HashMap<class_2561, class_2561> playerEntityTagCache = new HashMap<>();

    /**
     * Must run whenever presets or the selection change, or the tab list and name labels keep
     * showing results from the old preset.
     */
    public static void clearCache(){
        tabEntryCache.clear();
        playerEntityTagCache.clear();
    }

    /**
     * Hands the Adventure component to the client-side Adventure audiences bridge, which converts
     * it to the game's native component type.
     */
    public static class_2561 convertToMojangComponent(Component component){
        return MinecraftClientAudiences.of().asNative(component);
    }

    /**
     * Deserialises MiniMessage markup into an Adventure component and then converts that to a
     * native component.
     */
    public static class_2561 parseMiniMessage(String minimessage){
        return convertToMojangComponent(MiniMessage.miniMessage().deserialize(minimessage));
    }

    private static class_2561 replaceRankTags(class_2561 component) {
        ArrayList<ModifyComponentReplacement> modifyComponentReplacements = new ArrayList<>();
        Preset preset = PresetContainer.getSelectedPreset();
        // getSelectedPreset can return null, and the text then passes through unchanged.
        if(preset == null) return component;
            // Ranks the preset has no entry for get no pairs, so their tags are left as the server
            // sent them.
            for (DFRanks rank : DFRanks.values()){
                Optional<RankTag> rankTag = preset.getRankPreset(rank.getIdentifier());
                if(rankTag.isPresent()){
                    modifyComponentReplacements.add(new ModifyComponentReplacement(
                            rank.getChatTagMatcher().getMainTagMatcher(false, false),
                            rankTag.get().getMainRankComponent()
                    ));

                    // The true variant of the main matcher is paired with the main component
                    // followed by a " " component, built on the result of method_27661.
                    modifyComponentReplacements.add(new ModifyComponentReplacement(
                            rank.getChatTagMatcher().getMainTagMatcher(true, false),
                            rankTag.get().getMainRankComponent().method_27661().method_10852(class_2561.method_43470(" "))
                    ));

                    modifyComponentReplacements.add(new ModifyComponentReplacement(
                            rank.getChatTagMatcher().getShortTagMatcher(false),
                            rankTag.get().getShortRankComponent()
                    ));

                    modifyComponentReplacements.add(new ModifyComponentReplacement(
                            rank.getChatTagMatcher().getShortTagMatcher(true),
                            rankTag.get().getShortRankComponent().method_27661().method_10852(class_2561.method_43470(" "))
                    ));
                }
            }

            // Pairs run in rank declaration order: main, main with space, short, short with space.
            // Each pass replaces at most one occurrence and feeds its output into the next pass.
            for (ModifyComponentReplacement componentReplacement : modifyComponentReplacements){
                component = recursivelyReplaceComponent(component, componentReplacement.find(), componentReplacement.replace()).component();
            }
        return component;
    }

    /**
     * Chat messages are not cached, so every message is rebuilt from scratch.
     */
    public static ModifiableEventResult<class_2561> modifyChatMessages(ModifiableEventData<class_2561> eventData){
        return eventData.modified(
                replaceRankTags(eventData.base())
        );
    }

    /**
     * On a cache miss the rewritten text is stored under the original, so the same entry later
     * costs one map lookup.
     */
    public static ModifiableEventResult<class_2561> modifyTabEntries(ModifiableEventData<class_2561> eventData){
        if(tabEntryCache.containsKey(eventData.base())) {
            return eventData.modified(
                    tabEntryCache.get(eventData.base())
            );
        }

        class_2561 modified = replaceRankTags(eventData.base());
        tabEntryCache.put(eventData.base(), modified);
        return eventData.modified(modified);
    }

    public static ModifiableEventResult<class_2561> modifyPlayerNameLabels(ModifiableEventData<class_2561> eventData){
        if(playerEntityTagCache.containsKey(eventData.base())) {
            return eventData.modified(
                    playerEntityTagCache.get(eventData.base())
            );
        }

        class_2561 modified = replaceRankTags(eventData.base());
        playerEntityTagCache.put(eventData.base(), modified);
        return eventData.modified(modified);
    }

    /**
     * foundMatch lets each caller stop searching once any level of the tree has made its
     * replacement.
     */
    private record RecursiveReplaceResult(class_2561 component, boolean foundMatch){}

    // Rebuilds the component, replacing the first sibling that matches find.
    private static RecursiveReplaceResult recursivelyReplaceComponent(class_2561 component, class_2561 find, class_2561 replace) {
        // A null node yields the component from class_2561.method_43473 and reports no match.
        if(component == null) return new RecursiveReplaceResult(
                class_2561.method_43473(),
                false
        );
        // Starts from the node's own content and style with no children, so the input tree is left
        // as it was and children are re-added below. The node itself is never compared with find;
        // only its children are.
        class_5250 rebuiltComponent = class_5250.method_43477(component.method_10851()).method_27696(component.method_10866());
        boolean found = false;

        for (class_2561 sibling : component.method_10855()){

            List<class_2561> subSiblings = sibling.method_10855();
            // compare is the child rebuilt with its own children attached after their style is
            // passed through method_10949(null) and method_10958(null). Equality with find
            // therefore disregards those two style settings, but only on grandchildren.
            class_5250 compare = class_5250.method_43477(sibling.method_10851()).method_27696(sibling.method_10866());

            for(class_2561 sub : subSiblings){
                class_2583 subStyle = sub.method_10866();
                subStyle = subStyle.method_10949(null);
                subStyle = subStyle.method_10958(null);
                compare.method_10852(sub.method_27661().method_10862(subStyle));
            }

            if(compare.equals(find) && !found){
                rebuiltComponent.method_10852(replace.method_27661());
                found = true;
            } else if (found) {
                rebuiltComponent.method_10852(sibling);
            } else {
                // With no match yet, the child's subtree is searched. If it reports a match, found
                // becomes true and the later children are copied unchanged.
                RecursiveReplaceResult recursiveReplaceResult = recursivelyReplaceComponent(sibling, find, replace);
                found = recursiveReplaceResult.foundMatch();
                rebuiltComponent.method_10852(recursiveReplaceResult.component());
            }
        }

        return new RecursiveReplaceResult(rebuiltComponent, found);
    }

    /**
     * One text to look for and the component to put in its place.
     */
    private record ModifyComponentReplacement(class_2561 find, class_2561 replace){}
}
