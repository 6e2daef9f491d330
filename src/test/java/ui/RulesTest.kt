/*
 * Checks, without opening any screen, three rules the screens rely on: the market sort comparators
 * on hand-built rows, the rarity that RelicsAdapter assigns while binding a relic, and the
 * drawable fallbacks for relic tiers and reward rarities.
 */
package ui

import android.widget.FrameLayout
import app.adapters.RelicsAdapter
import app.data.ItemValues
import app.data.Relic
import app.data.Relic2
import app.data.Reward
import app.data.WfmItem
import app.data.WfmItemRow
import com.welberio.warframe_relics.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the screens rest on: market sort orders, rarity by chance, and the icon fallbacks. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * Builds a market row from the string values the comparators read.
     */
    private fun row(name: String, plat: String, ducats: String, perPlat: String) = WfmItemRow().apply {
        item = WfmItem().apply { itemName = name }
        itemValues = ItemValues().apply { this.plat = plat; this.ducats = ducats; ducatsPerPlat = perPlat }
    }

    @Test
    fun marketComparatorsPutTheHighestFirstForAscAndTheLowestForDsc() {
        // The values are strings. By text, plat 5, 40, 12 would sort as 12, 40, 5 or the reverse,
        // and neither order matches a, C, b, so the orders below show the comparators compare
        // numerically.
        val rows = listOf(row("b", "5", "100", "20"), row("a", "40", "15", "0.375"), row("C", "12", "45", "3.75"))
        val names = { c: Comparator<WfmItemRow> -> rows.sortedWith(c).map { it.item.itemName } }
        // Names sort by code point, so capital C comes before a and b.
        assertEquals(listOf("C", "a", "b"), names(WfmItemRow.COMPARE_BY_ALPHA_ASC))
        assertEquals(listOf("b", "a", "C"), names(WfmItemRow.COMPARE_BY_ALPHA_DSC))
        // For plat 40, 12 and 5, the ascending comparators put the highest value first and the
        // descending ones put the lowest first.
        assertEquals(listOf("a", "C", "b"), names(WfmItemRow.COMPARE_BY_PLAT_ASC))
        assertEquals(listOf("b", "C", "a"), names(WfmItemRow.COMPARE_BY_PLAT_DSC))
        assertEquals(listOf("b", "C", "a"), names(WfmItemRow.COMPARE_BY_DUCAT_ASC))
        assertEquals(listOf("a", "C", "b"), names(WfmItemRow.COMPARE_BY_DUCAT_DSC))
        assertEquals(listOf("b", "C", "a"), names(WfmItemRow.COMPARE_BY_DUCATPLAT_ASC))
        assertEquals(listOf("a", "C", "b"), names(WfmItemRow.COMPARE_BY_DUCATPLAT_DSC))
    }

    @Test
    fun rarityComesFromTheChanceBelow5Below15() {
        Ui.seed()
        val rewards = listOf("4.99", "5", "14.99", "15").map { Reward().apply { itemName = it; chance = it } }
        val relic = Relic2().apply { relic = Relic().apply { tier = "Lith"; relicName = "A1" }; relicItems = rewards.toMutableList() }
        val adapter = RelicsAdapter(listOf(relic))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // Binding fills in each reward's rarity: below 5 is Rare, 5 up to below 15 is Uncommon,
        // and 15 or above is Common.
        assertEquals(listOf("Rare", "Uncommon", "Uncommon", "Common"), rewards.map { it.rarity })
    }

    @Test
    fun iconsFallBackToAxiAndCommon() {
        val tiers = listOf("Lith", "Meso", "Neo", "Axi", "lith", "Requiem")
        // Tier matching is case-sensitive, so lowercase lith and any unknown tier fall back to the
        // Axi background.
        assertEquals(listOf(R.drawable.relic_lith, R.drawable.relic_meso, R.drawable.relic_neo, R.drawable.relic_axi,
            R.drawable.relic_axi, R.drawable.relic_axi), tiers.map { Relic().apply { tier = it }.drawableBackground })
        val rarities = listOf("Rare", "Uncommon", "Common", "rare", "")
        // Rarity works the same way: lowercase rare and an empty string both get the common icon.
        assertEquals(listOf(R.drawable.ic_rare, R.drawable.ic_uncommon, R.drawable.ic_common, R.drawable.ic_common,
            R.drawable.ic_common), rarities.map { Reward().apply { rarity = it }.rarityDrawable })
    }
}
