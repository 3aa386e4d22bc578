/*
 * Keeps the older rank styling used for the built-in "Old Ranks" preset. It has the same nineteen
 * labels and identifiers as DFRanks, but different colours for OVERLORD, MYTHIC, EMPEROR and
 * NOBLE, no icon for MYTHIC or EMPEROR, and false as every matcher's last flag.
 * PresetContainer.getOldPreset turns each matcher into MiniMessage tags keyed by identifier.
 * Preset files are parsed against DFRanks identifiers, and the shared identifier set lets a saved
 * "Old Ranks" file reload with every rank present.
 */
package mia.dfrevert.utils.ranks;

import java.util.Arrays;
import java.util.List;

/**
 * Declaration order becomes the entry order of the "Old Ranks" preset; TextUtils itself only walks
 * DFRanks.
 */
public enum OldDFRanks {
    /**
     * Arguments follow the same RankMatcher order as DFRanks, as annotated on MOD below.
     */
    VIP(
            "Vip",
            "vip",
            new RankMatcher(
                    0xFFAA00,
                    0xFFD47F,
                    0xFFD47F,
                    "",
                    "VIP",
                    "⭐",false
            )
    ),
    SPONSOR(
            "Sponsor",
            "sponsor",
            new RankMatcher(
                    0x7FFF7F,
                    0xAAFFAA,
                    0xAAFFAA,
                    "",
                    "Sponsor",
                    "◆",false
            )
    ),
    /**
     * Keeps the "◆" icon of DFRanks.OVERLORD but with different colours and a false flag.
     */
    OVERLORD(
            "Overlord",
            "overlord",
            new RankMatcher(
                    0x00AAAA,
                    0xAAAAAA,
                    0xAA0000,
                    "◆",
                    "Overlord",
                    "O",false
            )
    ),
    /**
     * The icon string is empty here, where DFRanks.MYTHIC uses "◇".
     */
    MYTHIC(
            "Mythic",
            "mythic",
            new RankMatcher(
                    0x555555,
                    0x555555,
                    0xAA00AA,
                    "",
                    "Mythic",
                    "M",false
            )
    ),
    /**
     * The icon string is empty here, where DFRanks.EMPEROR uses "◦".
     */
    EMPEROR(
            "Emperor",
            "emperor",
            new RankMatcher(
                    0x00AA00,
                    0x00AA00,
                    0x55FFFF,
                    "",
                    "Emperor",
                    "E",false
            )
    ),
    /**
     * Same label, texts and empty icon as DFRanks.NOBLE; only the colours and the flag differ.
     */
    NOBLE(
            "Noble",
            "noble",
            new RankMatcher(
                    0xFFAA00,
                    0xFFAA00,
                    0x55FF55,
                    "",
                    "Noble",
                    "N",false
            )
    ),
    /**
     * From OWNER through YOUTUBER every argument equals the DFRanks entry, so both built-in
     * presets produce identical tags for these ranks.
     */
    OWNER(
            "Owner",
            "owner",
            new RankMatcher(
                    0x000000,
                    0x000000,
                    0xFF0000,
                    "",
                    "Owner",
                    "O",false
            )
    ),
    ADMIN(
            "Admin",
            "admin",
            new RankMatcher(
                    0x555555,
                    0x555555,
                    0xFF0000,
                    "",
                    "Admin",
                    "A",false
            )
    ),
    DEV(
            "Dev",
            "dev",
            new RankMatcher(
                    0x555555,
                    0x555555,
                    0xFF7FAA,
                    "",
                    "Dev",
                    "D",false
            )
    ),
    SR_MOD(
            "SrMod",
            "srmod",
            new RankMatcher(
                    0x808080,
                    0x808080,
                    0xAAFF55,
                    "",
                    "SrMod",
                    "SrM",false
            )
    ),
    MOD(
            "Mod",
            "mod",
            new RankMatcher(
                    0xAAAAAA,
                    0xAAAAAA, //name color
                    0x55FF55, //main rank color
                    "", //main rank icon
                    "Mod", //main rank text
                    "M",false
            )
    ),
    JR_MOD(
            "JrMod",
            "jrmod",
            new RankMatcher(
                    0xAAAAAA,
                    0xAAAAAA,
                    0x2AD42A,
                    "",
                    "JrMod",
                    "JrM",false
            )
    ),
    SR_HELPER(
            "SrHelper",
            "srhelper",
            new RankMatcher(
                    0x808080,
                    0x808080,
                    0x2AFFAA,
                    "",
                    "SrHelper",
                    "SrH",false
            )
    ),
    HELPER(
            "Helper",
            "helper",
            new RankMatcher(
                    0xAAAAAA,
                    0xAAAAAA,
                    0x55FFFF,
                    "",
                    "Helper",
                    "H",false
            )
    ),
    JR_HELPER(
            "JrHelper",
            "jrhelper",
            new RankMatcher(
                    0xAAAAAA,
                    0xAAAAAA,
                    0x55AAFF,
                    "",
                    "JrHelper",
                    "JrH",false
            )
    ),
    /**
     * Shows "Retired" and "R" like RETIRED, but keeps its own identifier and colours.
     */
    EMERITUS(
            "Emeritus",
            "emeritus",
            new RankMatcher(
                    0xFFAA00,
                    0xFFAA00,
                    0x2AD4D4,
                    "",
                    "Retired",
                    "R",false
            )
    ),
    RETIRED(
            "Retired",
            "retired",
            new RankMatcher(
                    0x005555,
                    0x005555,
                    0x00AAAA,
                    "",
                    "Retired",
                    "R",false
            )
    ),
    BUILDER(
            "Builder",
            "builder",
            new RankMatcher(
                    0x80552A,
                    0x80552A,
                    0xFFAA00,
                    "",
                    "Builder",
                    "B",false
            )
    ),
    /**
     * The identifier "youtube" must match DFRanks, or PresetContainer.init would drop this rank
     * when reading a saved old preset.
     */
    YOUTUBER(
            "Youtuber",
            "youtube",
            new RankMatcher(
                    0xAA0000, //"#AA0000"
                    0xD4D4D4, //"#D4D4D4"
                    0xD4D4D4, //"#D4D4D4"
                    "",
                    "YouTuber",
                    "YT",false
            )
    );


    private final RankMatcher rankMatcher;
    private final String label;
    /**
     * Must equal the DFRanks identifier of the same rank, because parsing looks keys up through
     * DFRanks only.
     */
    private final String identifier;

    OldDFRanks(String label, String identifier, RankMatcher rankMatcher){
        this.label = label;
        this.identifier = identifier;
        this.rankMatcher = rankMatcher;
    }

    public String getLabel() {
        return label;
    }

    public String getIdentifier() {
        return identifier;
    }

    public RankMatcher getChatTagMatcher(){
        return rankMatcher;
    }

    /**
     * Identifiers in declaration order, in a list that cannot be modified.
     */
    public static List<String> getAllRankIdentifiers(){
        return Arrays.stream(OldDFRanks.values()).map(df -> df.identifier).toList();
    }
}
