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
     * @param charString
     * @return true if the items contain the filter, or if the relic contains the filter.
     */
    fun filter(charString: String): Boolean {
        // The relic must be set. Lowercasing with Locale.ROOT keeps the match independent of the
        // device language.
        var b = relic!!.relicName.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))

        // An empty filter matches everything, since every string contains "".
        for(item in relicItems)
            if(item.itemName.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT)))
                b = true

        return b
    }
}
