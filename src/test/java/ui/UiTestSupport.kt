package ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.data.ItemValues
import app.data.Mission
import app.data.Planet
import app.data.Relic
import app.data.Reward
import app.data.WfmItem
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import com.welberio.warframe_relics.free.R
import com.welberio.warframe_relics.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repos.WFRepository
import java.time.Duration

/** Sample data saved through the app's repository, and small helpers to read and drive the screens. */
object Ui {
    /**
     * Runs block on the IO dispatcher and blocks the caller until it returns, so tests can call
     * suspend repository functions and use the result.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun reward(uid: String, name: String, rarity: String, chance: String, mission: String = "", rotation: String = "") =
        Reward().apply { this.uid = uid; itemName = name; this.rarity = rarity; this.chance = chance; missionName = mission; this.rotation = rotation }

    private fun relic(uid: String, tier: String, name: String, vaulted: Int, vararg rewards: Reward) =
        Relic().apply {
            this.uid = uid; this.tier = tier; relicName = name; state = "Intact"; this.vaulted = vaulted
            this.rewards = arrayListOf(*rewards); setRelicUIDonRewards()
        }

    /**
     * Lith A1 (active): Forma Blueprint 25.33, Volt Prime Chassis 11, Braton Prime Receiver 2;
     * Lith B1 (vaulted): Paris Prime Grip 25.33, Braton Prime Receiver 11; Meso C1 (active): Paris Prime Grip 2.
     * Mission Mantle (Earth, Capture) drops Lith A1 Relic and Braton Prime Receiver. Market values for three parts.
     */
    fun seed(): Application {
        val app = RuntimeEnvironment.getApplication()
        // each test has its own Application, but AndroidViewModelFactory keeps the first one it saw in
        // a static (one process, one Application on a device): let the view models get this test's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        WFRepository.initDatabase(app)
        io {
            // Emptied first, so each test sees only the rows below whatever earlier tests saved.
            WFRepository.database.clearAllTables()
            WFRepository.saveRelicsInDB(arrayListOf(
                relic("r1", "Lith", "A1", 0, reward("a", "Forma Blueprint", "Common", "25.33"),
                    reward("b", "Volt Prime Chassis", "Uncommon", "11"), reward("c", "Braton Prime Receiver", "Rare", "2")),
                relic("r2", "Lith", "B1", 1, reward("d", "Paris Prime Grip", "Common", "25.33"),
                    reward("e", "Braton Prime Receiver", "Uncommon", "11")),
                relic("r3", "Meso", "C1", 0, reward("f", "Paris Prime Grip", "Rare", "2"))), null)
            val mantle = Mission().apply {
                name = "Mantle"; gameMode = "Capture"; planetName = "Earth"
                // Mission rewards carry the mission name and rotation, which the drops dialog
                // prints.
                rewards = arrayListOf(reward("g", "Lith A1 Relic", "Uncommon", "14.29", "Mantle", "A"),
                    reward("h", "Braton Prime Receiver", "Rare", "1.5", "Mantle", "C"))
            }
            WFRepository.saveMissionRewardsInDB(arrayListOf(Planet().apply { name = "Earth"; missions = arrayListOf(mantle) }))
            val market = listOf(Triple("Braton Prime Receiver", "40", "45"), Triple("Volt Prime Chassis", "5", "15"),
                Triple("Paris Prime Grip", "12", "25"))
            // Item ids m0, m1, m2 follow the market list, tying each value row to its item.
            WFRepository.saveWFMItemsInDB(ArrayList(market.mapIndexed { i, m ->
                WfmItem().apply { id = "m$i"; itemName = m.first } }), null)
            WFRepository.saveWFMItemValuesInDB(ArrayList(market.mapIndexed { i, m ->
                ItemValues().apply { itemID = "m$i"; plat = m.second; ducats = m.third
                    // Ducats over platinum: 45/40 = 1.125, 15/5 = 3.0, 25/12 = 2.083...
                    ducatsPerPlat = (m.third.toDouble() / m.second.toDouble()).toString() } }), null)
        }
        return app
    }

    /** Runs the main looper (and its clock) until [cond] holds, letting background work finish. */
    fun waitUntil(timeoutMs: Long = 30000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moving the looper clock 50 ms per pass runs delayed posts too, and the sleep lets
            // background threads get on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            // Checked after cond, so a condition met on the last pass still passes.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }

    /** Starts MainActivity and opens the screen of bottom navigation item [navId]. */
    fun open(navId: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
            .selectedItemId = navId
        // The fragment and its view may come after the selection, so wait for the view.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container)?.view != null }
        return activity
    }

    fun screen(activity: MainActivity): Fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!

    /** The tab page of [tier] in a tabs screen. */
    fun page(activity: MainActivity, tier: String): Fragment =
        screen(activity).childFragmentManager.fragments.first { it.arguments?.getString("TIER") == tier }

    /** Texts of the views with [id] under [root], in screen order. */
    fun texts(root: View, id: Int): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // CheckBox is a TextView, so box labels with this id are read too.
            if (v.id == id && v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Depth first, a parent before its children: the first match is the outermost view passing
     * test.
     */
    fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /** Types [query] into the toolbar's search field. */
    fun search(activity: MainActivity, query: String) {
        waitUntil { find(activity.window.decorView, SearchView::class.java) { it.isShown } != null }
        // Sets the text without submitting, as typing does.
        find(activity.window.decorView, SearchView::class.java) { it.isShown }!!.setQuery(query, false)
    }

    /** Taps the speed dial action [id] of a list screen. */
    fun tapAction(root: View, id: Int) {
        val dial = root.findViewById<SpeedDialView>(R.id.speed_dial)
        dial.open()
        dial.findViewById<FabWithLabelView>(id).fab.performClick()
    }

    /** Lines of the list dialog last shown (drop locations). */
    fun dialogLines(): List<String> {
        // Throws when no dialog has been shown yet, rather than giving an empty list.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }
}
