/*
 * Holds a main and a short rank tag as MiniMessage strings, which the setters replace and the
 * getters return unchanged. The component getters parse the current string through
 * TextUtils.parseMiniMessage on every call, so they always reflect the latest setter value.
 */
package mia.dfrevert.utils.ranks;

import mia.dfrevert.utils.TextUtils;

import net.minecraft.class_2561;

public class RankTag {
    private String mainRank;
    private String shortRank;

    public RankTag(String mainRank, String shortRank) {
        this.mainRank = mainRank;
        this.shortRank = shortRank;
    }

    // Setters
    public void setMainRankMiniMessage(String value) { this.mainRank = value; }
    public void setShortRankMiniMessage(String value) { this.shortRank = value; }

    // Getters
    public String getMainRankMiniMessage() { return this.mainRank; }

    public String getShortRankMiniMessage() { return this.shortRank; }

    public class_2561 getMainRankComponent() {
        return TextUtils.parseMiniMessage(this.mainRank);
    }

    public class_2561 getShortRankComponent() {
        return TextUtils.parseMiniMessage(this.shortRank);
    }




}
