package app.data

import androidx.room.Embedded
import androidx.room.Relation
import java.util.Locale

class Relic2() {
    @Embedded
    var relic: Relic? = null

    @Relation(parentColumn = "relicName", entityColumn = "relicName")
    var relicItems: MutableList<Reward> = ArrayList()

    /**
     * Filter this relic.
     *
     * @param query
     * @return true if the items contain the filter, or if the relic contains the filter.
     */
    fun filter(query: String): Boolean {
        // The relic must be set. Lowercasing with Locale.ROOT keeps the match independent of the
        // device language.
        var matches = relic!!.relicName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))

        // An empty filter matches everything, since every string contains "".
        for(item in relicItems)
            if(item.itemName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)))
                matches = true

        return matches
    }
}
