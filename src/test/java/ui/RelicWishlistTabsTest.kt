/*
 * Drives the wishlist relics screen under Robolectric. Each test reseeds the repository, puts two
 * parts on the wishlist, opens the screen and reads its Lith and Meso tab pages. Lists load in the
 * background, so every check goes through Ui.waitUntil, which idles the main looper until the
 * expected titles, checks or dialog lines appear.
 */
package ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.welberio.warframe_relics.free.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import repos.WFRepository

/** Relic wishlist tabs: the relics holding a wishlist item, per tier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RelicWishlistTabsTest {

    @Before
    fun setUp() {
        Ui.seed()
        // Braton Prime Receiver is in Lith A1 and Lith B1, and Paris Prime Grip is in Lith B1 and
        // Meso C1, so Lith shows both relics and Meso shows only C1.
        Ui.io { WFRepository.addPart("Braton Prime Receiver"); WFRepository.addPart("Paris Prime Grip") }
    }

    @Test
    fun eachTierListsItsWishlistRelicsWithRewardsMostLikelyFirst() {
        val activity = Ui.open(R.id.nav_wishlist_relics)
        val lith = Ui.page(activity, "Lith").requireView()
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1", "Lith B1") }
        val a1 = Ui.find(lith, View::class.java) { it.id == R.id.relic_card }!!
        // The seeded chances 25.33, 11 and 2 give this order, highest chance first.
        assertEquals(listOf("Forma Blueprint", "Volt Prime Chassis", "Braton Prime Receiver"), Ui.texts(a1, R.id.reward_check))
        val icons = listOf("Forma Blueprint", "Volt Prime Chassis", "Braton Prime Receiver").map { name ->
            val row = Ui.find(a1, CheckBox::class.java) { it.text == name }!!.parent as View
            shadowOf(row.findViewById<ImageView>(R.id.rarity_image).drawable).createdFromResId
        }
        // Rows are found by checkbox text, so each icon is checked against its own reward rather
        // than its position.
        assertEquals(listOf(R.drawable.ic_common, R.drawable.ic_uncommon, R.drawable.ic_rare), icons)
        // the wishlist box shows what is on the wishlist, and ticking one adds it
        Ui.waitUntil { Ui.find(a1, CheckBox::class.java) { it.text == "Braton Prime Receiver" }!!.isChecked }
        Ui.find(a1, CheckBox::class.java) { it.text == "Volt Prime Chassis" }!!.performClick()
        // The tick is stored through the repository, so the count is read back from it on the IO
        // dispatcher.
        Ui.waitUntil { Ui.io { WFRepository.getPartCount("Volt Prime Chassis") } == 1 }

        lith.rootView.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // The Meso page may have no view until the pager moves to it, hence the null-tolerant
        // lookup.
        Ui.waitUntil { Ui.page(activity, "Meso").view?.let { Ui.texts(it, R.id.relic_title) } == listOf("Meso C1") }
    }

    @Test
    fun searchAndVaultedToggleFilterTheTab() {
        val activity = Ui.open(R.id.nav_wishlist_relics)
        val lith = Ui.page(activity, "Lith").requireView()
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1", "Lith B1") }
        val vaulted = Ui.find(lith, View::class.java) { it.id == R.id.relic_card && Ui.texts(it, R.id.relic_title) == listOf("Lith B1") }!!
        // B1 is seeded with vaulted set to 1.
        assertEquals(View.VISIBLE, vaulted.findViewById<View>(R.id.vaulted_icon).visibility)

        Ui.search(activity, "B1")
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith B1") }
        // Clearing the query first leaves the active-only toggle as the only filter for the last
        // check.
        Ui.search(activity, "")
        Ui.tapAction(lith, R.id.fab_show_only_active_relics)
        // Hiding vaulted relics drops B1 and keeps A1.
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1") }
    }

    @Test
    fun tappingACardListsTheMissionsDroppingTheRelic() {
        val activity = Ui.open(R.id.nav_wishlist_relics)
        val lith = Ui.page(activity, "Lith").requireView()
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1", "Lith B1") }
        val card = { title: String -> Ui.find(lith, View::class.java) { it.id == R.id.relic_card && Ui.texts(it, R.id.relic_title) == listOf(title) }!! }
        // the missions are looked up in the background after binding: tap until the dialog has them
        Ui.waitUntil { card("Lith A1").performClick(); Ui.dialogLines().isNotEmpty() }
        // The only seeded drop of Lith A1 Relic is the Mantle reward on rotation A at 14.29.
        assertEquals(listOf("Game Mode: Capture\nPlanet: Earth\nMission: Mantle\nRotation: A\nChance: 14.29%"), Ui.dialogLines())
        // No seeded mission drops B1, and it is vaulted, so its dialog holds only that line.
        Ui.waitUntil { card("Lith B1").performClick(); Ui.dialogLines() == listOf("Vaulted") }
    }
}
