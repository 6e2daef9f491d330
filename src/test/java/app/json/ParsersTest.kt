/*
 * Copies a sample JSON file into the app's files directory under the name the parsers read, then
 * checks what AllDataParser and MarketDataParser build from it. The drops test covers missions
 * with rotations, missions with a plain reward list, bounties with a transient entry, and relics.
 * The market test links each item to its value by id.
 */
package app.json

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The parsers read the sample files of the stand-in server, which hold each shape once. */
@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dropsFile_eachRewardShape() {
        // Overwrite is true so a file left by an earlier test is replaced.
        File("stubs/data/drops.json").copyTo(File(context.filesDir, "wfalldata.json"), true)

        val missions = AllDataParser.instance.loadPlanets(context, null).flatMap { it.missions }
        val rotations = missions.first { it.name == "Apollodorus" }
        assertEquals("Mercury", rotations.planetName)
        // Rewards keep file order with their rotation letters: two A, two B, then three C.
        assertEquals(listOf("A", "A", "B", "B", "C", "C", "C"), rotations.rewards.map { it.rotation })
        assertTrue(rotations.rewards.all { it.missionName == "Apollodorus" })
        val plainList = missions.first { it.name == "Malva" }
        assertEquals(listOf("Venus", "Spy", "true"), listOf(plainList.planetName, plainList.gameMode, plainList.event.toString()))
        // Rewards from a plain list, with no rotations, get an empty rotation string.
        assertEquals(listOf("", "", ""), plainList.rewards.map { it.rotation })

        val others = AllDataParser.instance.loadBountyRewards(context, null).associateBy { it.gameMode }
        assertEquals(setOf("Cetus", "Fortuna", "Cambion Drift", ""), others.keys)
        assertEquals(listOf("Earth", "Venus", "Deimos"), listOf("Cetus", "Fortuna", "Cambion Drift").map { others[it]!!.planetName })
        for (bounty in listOf("Cetus", "Fortuna", "Cambion Drift").map { others[it]!! }) {
            // Passing bounty.name as the message names the bounty whose rewards broke the rule.
            assertTrue(bounty.name, bounty.rewards.all { it.missionName == bounty.name && it.rotation in setOf("A", "B") })
        }
        // The entry with an empty game mode is the transient one; its rewards mix unrotated
        // entries with one in rotation A.
        val transient = others[""]!!
        assertEquals("Derelict Vault", transient.name)
        assertEquals(listOf("", "", "A"), transient.rewards.map { it.rotation })

        val relics = AllDataParser.instance.loadRelics(context, null)
        assertEquals(9, relics.size)
        // Each relic is parsed as vaulted and has six rewards, each pointing back to the relic's
        // uid.
        assertTrue(relics.all { relic -> relic.vaulted == 1 && relic.rewards.size == 6 && relic.rewards.all { it.relicUID == relic.uid } })
        // Chances stay strings exactly as written in the file.
        assertEquals("25.33", relics[0].rewards[0].chance)
    }

    @Test
    fun marketState_itemsAndTheFirstValueList() {
        File("stubs/data/market.json").copyTo(File(context.filesDir, "WFMData.json"), true)

        val items = MarketDataParser.instance.loadMarketItems(context, null)
        val values = MarketDataParser.instance.loadMarketValues(context, null)

        assertEquals(20, items.size)
        assertEquals(20, values.size)
        val barrel = items.first { it.itemName == "Braton Prime Barrel" }
        assertEquals("items/images/en/thumbs/braton_prime_barrel.128x128.png", barrel.thumb)
        // Values are joined to items by itemID equal to the item's id.
        val value = values.first { it.itemID == barrel.id }
        // 100 ducats over 3 platinum gives 33.33 ducats per platinum, kept as a string.
        assertEquals(listOf("3", "100", "33.33"), listOf(value.plat, value.ducats, value.ducatsPerPlat))
    }
}
