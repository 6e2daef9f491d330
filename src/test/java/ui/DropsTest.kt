/*
 * Checks the Drops screen on seeded data. The list shows every reward item name in alphabetical
 * order. A row's button opens a dialog that lists the item's relic and mission sources with the
 * highest chance first.
 */
package ui

import android.view.View
import android.widget.Button
import com.welberio.warframe_relics.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drops: every reward item, with a button listing where it drops, from relics and missions, most likely first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DropsTest {

    @Test
    fun whereItDropsListsRelicsAndMissionsByChance() {
        Ui.seed()
        val root = Ui.screen(Ui.open(R.id.nav_drops)).requireView()
        // This waits for the list to load before the full contents are compared.
        Ui.waitUntil { Ui.texts(root, R.id.drop_name).firstOrNull() == "Braton Prime Receiver" }
        assertEquals(listOf("Braton Prime Receiver", "Forma Blueprint", "Lith A1 Relic", "Paris Prime Grip", "Volt Prime Chassis"),
            Ui.texts(root, R.id.drop_name))
        // The search looks for the view that holds exactly this one name together with a drop
        // button, which is the row itself and not the whole list.
        val row = Ui.find(root, View::class.java) { Ui.texts(it, R.id.drop_name) == listOf("Braton Prime Receiver") && it.findViewById<View>(R.id.drop_button) != null }!!
        // The click is repeated on every poll until the dialog shows three entries, in case an
        // earlier click came before the screen was ready.
        Ui.waitUntil { row.findViewById<Button>(R.id.drop_button).performClick(); Ui.dialogLines().size == 3 }
        // The entries are ordered by chance, 11%, 2% then 1.5%. Relic entries show relic name and
        // state, and mission entries show game mode, planet, mission and rotation.
        assertEquals(listOf(
            "Relic Name: Lith B1 Intact\nRarity: Uncommon\nChance: 11%",
            "Relic Name: Lith A1 Intact\nRarity: Rare\nChance: 2%",
            "Game Mode: Capture\nPlanet: Earth\nMission: Mantle\nRotation: C\nRarity: Rare\nChance: 1.5%"), Ui.dialogLines())
    }
}
