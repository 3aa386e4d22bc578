/*
 * Holds one set of rank tags keyed by rank identifier; getRankPreset gives an empty Optional for
 * any identifier the map lacks.
 */
package mia.dfrevert.utils.ranks;

import java.util.LinkedHashMap;
import java.util.Optional;

public class Preset {
    public LinkedHashMap<String, RankTag> ranks;

    public Preset(LinkedHashMap<String, RankTag> ranks){
        this.ranks = ranks;
    }

    public Optional<RankTag> getRankPreset(String identifier) {
        return ranks.containsKey(identifier) ? Optional.of(ranks.get(identifier)) : Optional.empty();
    }
}
