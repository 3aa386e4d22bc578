/*
 * Loads, stores and selects rank-tag presets held in the static presets map. init must run first.
 * It creates the "dfrevert" folder and parses each .json file there into a Preset named after the
 * file. It then adds built-in "Default Ranks" and "Old Ranks" presets if absent, and reads the
 * selected name from the config file. savePresets writes every preset back to its own file, clears
 * TextUtils' caches and saves the selection.
 */
package mia.dfrevert.utils.ranks;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mia.dfrevert.Mod;
import mia.dfrevert.core.FileManager;
import mia.dfrevert.utils.TextUtils;

public abstract class PresetContainer {
    /**
     * Gson fills these fields by name from the "main_rank" and "short_rank" keys that savePresets
     * writes; a missing key leaves its field null.
     */
    private static class RankParseData {
        String main_rank;
        String short_rank;

        public RankTag getAsRankTag(){
            return new RankTag(
                    main_rank,
                    short_rank
            );
        }
    }

    public static final String folder = "dfrevert";

    /**
     * A key into presets; set by loadConfig and written back by saveConfig.
     */
    public static String selectedPreset;
    /**
     * Insertion order decides which preset loadConfig falls back to and the order savePresets
     * writes files in.
     */
    public static LinkedHashMap<String, Preset> presets;
    public static void init(){
        presets = new LinkedHashMap<>();
        FileManager.createFolder(folder);

        List<File> presetFiles = listFiles();

        // A failing file is logged and skipped; the other files still load.
        for(File presetFile : presetFiles){
            try {
                try{
                    JsonObject json = JsonParser.parseString(FileManager.readFile(presetFile)).getAsJsonObject();
                    LinkedHashMap<String, RankTag> rankData = new LinkedHashMap<>();

                    // Only keys equal to a DFRanks identifier are kept. Unknown keys are dropped,
                    // and ranks the file lacks stay unreplaced in TextUtils.
                    for(DFRanks defaultRank : DFRanks.values()){
                        if(json.has(defaultRank.getIdentifier())){
                            RankParseData rankParseData = Mod.gson.fromJson(json.get(defaultRank.getIdentifier()), RankParseData.class);
                            rankData.put(defaultRank.getIdentifier(), rankParseData.getAsRankTag());
                        }
                    }
                    // Drops the five characters of ".json", so "Mine.json" becomes the preset
                    // "Mine".
                    presets.put(presetFile.getName().substring(0, presetFile.getName().length() - 5), new Preset(rankData));
                } catch (JsonSyntaxException syntaxException){
                    Mod.error("Error while parsing preset file json: " + presetFile.getPath() + ", skipping file...");
                }
            } catch (IOException ioException){
                Mod.error("Invalid preset file: " + presetFile.getPath() + ", skipping file...");
            }
        }
        // Built-ins are added after the files so that saved copies on disk win over fresh ones.
        // loadConfig comes last because it checks the stored name against the loaded keys.
        loadDefaults();
        loadConfig();
    }

    public static Preset getDefaultPreset() {
        LinkedHashMap<String, RankTag> defaultRanks = new LinkedHashMap<>();
        for(DFRanks rank : DFRanks.values()){
            defaultRanks.put(
                    rank.getIdentifier(),
                    new RankTag(
                            rank.getChatTagMatcher().toMainMiniMessage(),
                            rank.getChatTagMatcher().toShortMiniMessage()
                    )
            );
        }
        return new Preset(defaultRanks);
    }

    public static Preset getOldPreset() {
        LinkedHashMap<String, RankTag> oldRanks = new LinkedHashMap<>();
        for(OldDFRanks rank : OldDFRanks.values()){
            oldRanks.put(
                    rank.getIdentifier(),
                    new RankTag(
                            rank.getChatTagMatcher().toMainMiniMessage(),
                            rank.getChatTagMatcher().toShortMiniMessage()
                    )
            );
        }
        return new Preset(oldRanks);
    }

    /**
     * putFirst puts each missing built-in at the front. With no files, the order ends as "Old
     * Ranks", "Default Ranks", and so does any file-loaded preset after them.
     */
    private static void loadDefaults(){
        if(!presets.containsKey("Default Ranks"))
            presets.putFirst("Default Ranks", getDefaultPreset());
        if(!presets.containsKey("Old Ranks"))
            presets.putFirst("Old Ranks", getOldPreset());
    }

    /**
     * File.listFiles returns null when the folder is not a directory or cannot be read; that case
     * is logged and yields an empty list.
     */
    private static List<File> listFiles(){
        File[] files = FileManager.getPath(folder + "/").listFiles();

        if (files == null){
            Mod.error("File path " + FileManager.getPath(folder + "/") + " failed to load.");
            return new ArrayList<>();
        }

        // The suffix test is case-sensitive, so "A.JSON" is not loaded.
        return Arrays.stream(files).filter( name -> name.getName().endsWith(".json")).collect(Collectors.toCollection(ArrayList::new));
    }

    public static Preset getSelectedPreset(){
        // Falls back to a preset keyed "default", which exists only if a "default.json" file was
        // loaded. Otherwise it returns null, and TextUtils leaves text unchanged.
        return presets.getOrDefault(selectedPreset, presets.get("default"));
    }

    public static void savePresets(){
        // Every preset, built-ins included, overwrites folder/<name>.json. A failed write is
        // reported in chat and in the log, and the loop moves on.
        for(Map.Entry<String, Preset> presetEntry : presets.entrySet()){
            JsonObject jsonMainBody = new JsonObject();
            for (Map.Entry<String, RankTag> rankTagEntry : presetEntry.getValue().ranks.entrySet()){
                JsonObject rankTagObject = new JsonObject();
                rankTagObject.addProperty("main_rank", rankTagEntry.getValue().getMainRankMiniMessage());
                rankTagObject.addProperty("short_rank", rankTagEntry.getValue().getShortRankMiniMessage());
                jsonMainBody.add(rankTagEntry.getKey(), rankTagObject);
            }

            String path = folder + "/" + presetEntry.getKey() + ".json";
            try{
                FileManager.writeFile(FileManager.getPath(path), Mod.gson.toJson(jsonMainBody));
            } catch (IOException e){
                Mod.messageError("Error while writing " + path + " " + e.getLocalizedMessage());
                Mod.error("Error while writing " + path + " " + e.getLocalizedMessage());
            }
        }
        // Cached tab and name-label results were built from the old tags, so they are dropped
        // before the next lookup.
        TextUtils.clearCache();
        saveConfig();
    }

    public static void loadConfig(){
        JsonObject configData = new JsonObject();


        // A missing or unparsable config leaves configData empty, so the selection falls to the
        // first preset.
        try {
            //load data
            if (FileManager.exists(FileManager.getConfigFile().getAbsolutePath())){
                configData = new JsonParser().parse(FileManager.readFile(FileManager.getConfigFile())).getAsJsonObject();
            }
        } catch (Exception e){
            Mod.error("Error while parsing config file: " + e.getLocalizedMessage());
        }

        selectedPreset = "Default Ranks";
        // A stored name that no longer exists falls back to the first key. Example: "Mine" was
        // deleted and no built-in files exist, so the selection becomes "Old Ranks".
        if(configData.has("selectedPreset")){
            selectedPreset = configData.get("selectedPreset").getAsString();

            if(!presets.keySet().contains(selectedPreset)){
                selectedPreset = presets.keySet().stream().findFirst().get();
            }
        } else if(!presets.isEmpty()){
            selectedPreset = presets.keySet().stream().findFirst().get();
        }
    }

    public static void saveConfig(){
        JsonObject config = new JsonObject();
        // With no selection the key is omitted, and the next loadConfig picks the first preset.
        if(selectedPreset != null)
            config.addProperty("selectedPreset", selectedPreset);

        try {
            FileManager.writeFile(FileManager.getConfigFile(), Mod.gson.toJson(config));
        } catch (IOException e){
            Mod.messageError("Error while writing " + FileManager.getConfigFile().getPath() + " " + e.getLocalizedMessage());
            Mod.error("Error while writing " + FileManager.getConfigFile().getPath() + " " + e.getLocalizedMessage());
        }
    }
}
