/*
 * Lists the current server ranks, each with a display label, a lowercase identifier and a
 * RankMatcher built from colours, an icon and tag texts. TextUtils walks values() in declaration
 * order and asks each constant's matcher for the main and short tag forms to find in incoming
 * text. PresetContainer uses the identifiers as JSON keys in preset files and turns the matchers'
 * MiniMessage output into the "Default Ranks" preset.
 */
package mia.dfrevert.utils.ranks;

import java.util.Arrays;
import java.util.List;

/**
 * Declaration order sets both the order in which TextUtils applies replacements and the entry
 * order of the default preset.
 */
public enum DFRanks {
    /**
     * RankMatcher arguments follow the order annotated on MOD: a leading colour, then the name
     * colour, main rank colour, main rank icon and main rank text, then one more string ("⭐" here)
     * and a boolean.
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
     * OVERLORD, MYTHIC, EMPEROR and NOBLE are the only constants here that pass true as the last
     * RankMatcher argument; OldDFRanks passes false for every rank.
     */
    OVERLORD(
            "Overlord",
            "overlord",
            new RankMatcher(
                    0xAA002A,
                    0xFF7F7F,
                    0xFF5555,
                    "◆",
                    "Overlord",
                    "O",true
            )
    ),
    /**
     * A non-empty icon "◇", where the OldDFRanks entry has none.
     */
    MYTHIC(
            "Mythic",
            "mythic",
            new RankMatcher(
                    0x7F00AA,
                    0xFF7FD4,
                    0xD42AD4,
                    "◇",
                    "Mythic",
                    "M",true
            )
    ),
    /**
     * Icon "◦", where the OldDFRanks entry has none.
     */
    EMPEROR(
            "Emperor",
            "emperor",
            new RankMatcher(
                    0x2A70D4,
                    0xAAFFFF,
                    0x55AAFF,
                    "◦",
                    "Emperor",
                    "E",true
            )

    ),
    /**
     * The flag is true even though the icon string is empty.
     */
    NOBLE(
            "Noble",
            "noble",
            new RankMatcher(
                    0x00AA00,
                    0x00AA00,
                    0x7FFF7F,
                    "",
                    "Noble",
                    "N",true
            )
    ),
    /**
     * Uses the same short string "O" as OVERLORD, so the two short forms differ only in the other
     * arguments.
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
    /**
     * The short string "M" is the same as MYTHIC's.
     */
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
     * The main text "Retired" and the short string "R" match RETIRED; only the colours differ. The
     * separate identifier still gives EMERITUS its own preset entry.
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
     * The identifier is "youtube", not "youtuber", so preset JSON files must use that key for this
     * rank.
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


    /**
     * The same matcher instance is returned on every call and serves both text matching and
     * MiniMessage defaults.
     */
    private final RankMatcher rankMatcher;
    private final String label;
    /**
     * Used as the key in Preset.ranks and in preset JSON. Each identifier must be unique, or two
     * ranks would share one preset entry.
     */
    private final String identifier;

    DFRanks(String label, String identifier, RankMatcher rankMatcher){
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
     * Identifiers come in declaration order in a list that Stream.toList makes unmodifiable.
     */
    public static List<String> getAllRankIdentifiers(){
        return Arrays.stream(DFRanks.values()).map(df -> df.identifier).toList();
    }
}
