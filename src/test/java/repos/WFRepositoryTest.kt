/*
 * Runs WFRepository's database queries against the Room schema. Before each test, a new in-memory
 * database replaces the repository's shared database field. The helpers build relics, missions and
 * rewards, and load() saves them in a fixed order, recomputes the vaulted flags and puts one part
 * on the wishlist. Each test then reads the data back through one family of queries: relic lists,
 * wishlist items and parts, market rows, drop locations, or clearing the database.
 */
package repos

import androidx.room.Room
import app.data.ItemValues
import app.data.Mission
import app.data.Planet
import app.data.Relic
import app.data.Relic2
import app.data.Reward
import app.data.WfmItem
import com.welberio.warframe_relics.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.RemoteVersion

/** The repository against a fresh database built by Room from AppDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
class WFRepositoryTest {

    /**
     * Results follow this tier order, not insertion order. Axi B2 is saved first, yet the full
     * query returns Lith A1 first.
     */
    private val tiers = listOf("Lith", "Meso", "Neo", "Axi")

    @Before
    fun freshDatabase() {
        // The database field is shared state, so each test must get a new empty database. Without
        // this, rows and wishlist parts from one test would carry into the next.
        WFRepository.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    }

    /**
     * The uid is the item name, and every reward has the same rarity and chance. Relic rewards
     * keep an empty mission name, and that empty field is what the drop-location rows show for
     * relics.
     */
    private fun reward(itemName: String, missionName: String = "") = Reward().apply {
        uid = itemName; this.itemName = itemName; rarity = "Common"; chance = "25.33"; this.missionName = missionName
    }

    private fun relic(tier: String, name: String, vaulted: Int, vararg items: String) = Relic().apply {
        // The uid takes the form "<tier> <name>", for example "Lith A1". setRelicUIDonRewards must
        // run after the rewards are assigned, because it links the rewards to this relic.
        uid = "$tier $name"; this.tier = tier; relicName = name; state = "Intact"; this.vaulted = vaulted
        rewards = ArrayList(items.map { reward(it) })
        setRelicUIDonRewards()
    }

    private fun mission(name: String, gameMode: String, planetName: String, vararg items: String) = Mission().apply {
        this.name = name; this.gameMode = gameMode; this.planetName = planetName
        // Each mission reward carries its mission's name. The drop-location query later reports
        // that name.
        rewards = ArrayList(items.map { reward(it, name) })
    }

    /** Lith A1 is still dropped by a mission, Axi B2 is not; the barrel is on the wishlist. */
    private suspend fun load() {
        // The vaulted values given here are the opposite of the final result: Axi B2 starts at 0
        // and Lith A1 at 1. updateVaultedRelics recomputes both values from the mission rewards
        // saved below.
        WFRepository.saveRelicsInDB(arrayListOf(
            relic("Axi", "B2", 0, "Braton Prime Blueprint", "Forma Blueprint"),
            relic("Lith", "A1", 1, "Braton Prime Barrel", "Forma Blueprint")), null)
        WFRepository.saveMissionRewardsInDB(arrayListOf(Planet().apply {
            name = "Mercury"; missions = arrayListOf(mission("Apollodorus", "Survival", "Mercury", "Lith A1 Relic", "Forma Blueprint"))
        }))
        // "Axi B2 Relic (Radiant)" is not the plain "<tier> <name> Relic" form, so it does not
        // keep Axi B2 unvaulted.
        WFRepository.saveOtherMissionRewardsInDB(arrayListOf(mission("Level 5 - 15", "Cetus", "Earth", "Axi B2 Relic (Radiant)")))
        // This must run after both mission-reward saves, because it reads the rewards those saves
        // write.
        WFRepository.updateVaultedRelics()
        // After this call, the barrel is the only wishlisted part, with a count of 1.
        WFRepository.addPart("Braton Prime Barrel")
    }

    /**
     * Relics are labelled as "<tier> <name>", and every row must have its relic.
     */
    private fun names(list: List<Relic2>) = list.map { "${it.relic!!.tier} ${it.relic!!.relicName}" }

    @Test
    fun relics_comeBackByTierFromEveryQuery_withRewardsAndVaultedState() = runBlocking {
        load()

        // A null search returns every relic in the given tiers, each with all of its rewards.
        val all = WFRepository.getAllRelicsListDataPerTier(tiers, null)
        assertEquals(listOf("Lith A1", "Axi B2"), names(all))
        assertEquals(listOf("Braton Prime Barrel", "Forma Blueprint"), all[0].relicItems.map { it.itemName }.sorted())
        // only a plain mission reward "<tier> <name> Relic" keeps a relic unvaulted
        assertEquals(listOf(0, 1), all.map { it.relic!!.vaulted })
        assertEquals(listOf("Axi B2"), names(WFRepository.getAllRelicsListDataPerTier(listOf("Axi"), null)))
        // The search is a case-insensitive LIKE on reward item names. Only Axi B2 has a "Braton
        // Prime Blueprint" reward.
        assertEquals(listOf("Axi B2"), names(WFRepository.getAllRelicsListDataPerTier(tiers, "%braton prime blue%")))
        assertEquals(listOf("Lith A1"), names(WFRepository.getOnlyActiveRelicsListDataPerTier(tiers, null)))
        // "B2" has no wildcards, and Axi B2 is vaulted in any case, so the active-only query finds
        // nothing.
        assertEquals(emptyList<String>(), names(WFRepository.getOnlyActiveRelicsListDataPerTier(tiers, "B2")))
        assertEquals(listOf("Lith A1"), names(WFRepository.getRelicsListData(tiers, null)))
        assertEquals(listOf("Lith A1"), names(WFRepository.getAllWishlistRelicsListDataPerTier(tiers, "%barrel%")))
        assertEquals(listOf("Lith A1"), names(WFRepository.getOnlyActiveWishlistRelicsListData(tiers, null)))
        assertEquals(emptyList<String>(), names(WFRepository.getOnlyActiveWishlistRelicsListData(tiers, "Axi")))
        // The "Lith" search brings back Lith A1 with both of its rewards, not only the wishlisted
        // barrel.
        assertEquals(2, WFRepository.getOnlyActiveWishlistRelicsListData(tiers, "Lith")[0].relicItems.size)
    }

    @Test
    fun wishlistBox_itemsAndParts_fromTheEntryQueries() = runBlocking {
        load()

        // Each entry is an item with its part names. "Braton Prime Blueprint" goes under "Braton
        // Prime" and "Forma Blueprint" under "Forma". The barrel appears both as its own item and
        // under "Braton Prime".
        val items = WFRepository.getItemsByName(null).associate { e -> e.item!!.itemName to e.itemParts.map { it.partName }.sorted() }
        assertEquals(mapOf(
            "Braton Prime Barrel" to listOf("Braton Prime Barrel"),
            "Braton Prime" to listOf("Braton Prime Barrel", "Braton Prime Blueprint"),
            "Forma" to listOf("Forma Blueprint")), items)
        assertEquals(listOf("Braton Prime", "Forma"), WFRepository.getItemsByName("%Blueprint%").map { it.item!!.itemName }.sorted())

        // With a null search, only items that have a wishlisted part come back. At this point that
        // is only the barrel, under its two items.
        assertEquals(listOf("Braton Prime", "Braton Prime Barrel"), WFRepository.getPartsByName(null).map { it.item!!.itemName }.sorted())
        assertEquals(emptyList<String>(), WFRepository.getPartsByName("Forma%").map { it.item!!.itemName })
        // The Forma row appears only after its part is added, so getPartsByName follows the
        // wishlist count.
        WFRepository.addPart("Forma Blueprint")
        assertEquals(1, WFRepository.getPartCount("Forma Blueprint"))
        assertEquals(listOf("Forma"), WFRepository.getPartsByName("Forma%").map { it.item!!.itemName })
        assertEquals(listOf("Braton Prime Barrel", "Forma Blueprint"), WFRepository.getWishlistParts().map { it.partName }.sorted())
        // Removing the part brings its count back to 0 and takes it off the wishlist. The barrel
        // stays.
        WFRepository.removePart("Forma Blueprint")
        assertEquals(0, WFRepository.getPartCount("Forma Blueprint"))
        assertEquals(listOf("Braton Prime Barrel"), WFRepository.getWishlistParts().map { it.partName })
    }

    @Test
    fun marketRows_onlyForRelicParts_andClearedAlone() = runBlocking {
        load()
        val names = listOf("Braton Prime Barrel", "Braton Prime Set", "Forma Blueprint", "Soma Prime Barrel")
        // The four items get ids id0 to id3, ducats of i × 10 and plat of i. Only the names that
        // are relic rewards should produce market rows.
        WFRepository.saveWFMItemsInDB(ArrayList(names.mapIndexed { i, n -> WfmItem().apply { id = "id$i"; itemName = n; thumb = "t$i.png" } }), null)
        WFRepository.saveWFMItemValuesInDB(ArrayList(names.indices.map { i ->
            ItemValues().apply { itemID = "id$i"; ducats = "${i * 10}"; plat = "$i"; ducatsPerPlat = "1.5" } }), null)

        val rows = WFRepository.getWFMItems(null)
        // "Braton Prime Set" and "Soma Prime Barrel" are left out, because neither is a reward of
        // a saved relic.
        assertEquals(listOf("Braton Prime Barrel", "Forma Blueprint"), rows.map { it.item.itemName })
        // rows[1] is Forma Blueprint at index 2, so its ducats are 2 × 10 = "20" and its plat is
        // "2".
        assertEquals(listOf("20", "2"), listOf(rows[1].itemValues.ducats, rows[1].itemValues.plat))
        assertEquals(listOf("id0"), WFRepository.getWFMItems("%barrel%").map { it.item.id })
        // The "Braton Prime" image comes from the thumb of "Braton Prime Set" (id1, "t1.png").
        // Forma has no set row, so it gets an empty string.
        assertEquals(true, WFRepository.getItemImage("Braton Prime")!!.endsWith("t1.png"))
        assertEquals("", WFRepository.getItemImage("Forma"))

        // Only the market tables are emptied, and both relics survive.
        WFRepository.clearWFMItemsDB()
        assertEquals(0, WFRepository.getWFMItems(null).size)
        assertEquals(2, WFRepository.getAllRelicsListDataPerTier(tiers, null).size)
    }

    @Test
    fun dropLocations_fromRelicsAndMissions() = runBlocking {
        load()

        // Relic rows leave the mission fields empty, and mission rows leave the relic fields
        // empty. The set merges the two sources.
        val drops = WFRepository.getRewardsForItem("%Forma Blueprint%")
            .map { listOf(it.gameMode, it.planetName, it.missionName, it.tier, it.relicName, it.state, it.chance) }.toSet()
        assertEquals(setOf(
            listOf("", "", "", "Axi", "B2", "Intact", "25.33"),
            listOf("", "", "", "Lith", "A1", "Intact", "25.33"),
            listOf("Survival", "Mercury", "Apollodorus", "", "", "", "25.33")), drops)
        // A relic can itself be a mission drop, and it is found under its mission.
        assertEquals(listOf("Apollodorus"), WFRepository.getRewardsForItem("%Lith A1 Relic%").map { it.missionName })

        // Item names from relic and mission rewards come back once each, in alphabetical order.
        // Forma Blueprint appears in both sources but shows only once.
        assertEquals(listOf("Axi B2 Relic (Radiant)", "Braton Prime Barrel", "Braton Prime Blueprint", "Forma Blueprint", "Lith A1 Relic"),
            WFRepository.getMissionRewards(null).map { it.itemName })
        assertEquals(listOf("Braton Prime Barrel", "Braton Prime Blueprint"), WFRepository.getMissionRewards("%Braton%").map { it.itemName })
    }

    @Test
    fun clearDB_emptiesTheDataTables_butKeepsTheWishlist() = runBlocking {
        load()
        // The first constructor argument is the hash that getDBVersion reads back.
        WFRepository.saveDBVersion(RemoteVersion("abc", "1", "2"), null)
        assertEquals("abc", WFRepository.getDBVersion().hash)

        WFRepository.clearDB()

        // After clearing, the version row reports hash "0".
        assertEquals("0", WFRepository.getDBVersion().hash)
        assertEquals(0, WFRepository.getAllRelicsListDataPerTier(tiers, null).size)
        assertEquals(0, WFRepository.getItemsByName(null).size)
        assertEquals(0, WFRepository.getMissionRewards(null).size)
        assertEquals(0, WFRepository.getRewardsForItem("%").size)
        // The wishlist is not part of the cleared data, so the barrel's count stays at 1.
        assertEquals(1, WFRepository.getPartCount("Braton Prime Barrel"))
    }
}
