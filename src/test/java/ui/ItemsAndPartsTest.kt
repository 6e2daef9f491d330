package ui

import android.widget.CheckBox
import com.welberio.warframe_relics.free.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repos.WFRepository

/** Items and parts: a box per part puts it on the wishlist; the speed dial shows the wishlist items only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ItemsAndPartsTest {

    @Test
    fun checkedPartGoesOnTheWishlistAndWishlistOnlyShowsItsItem() {
        Ui.seed()
        val activity = Ui.open(R.id.nav_items)
        val root = Ui.screen(activity).requireView()
        Ui.waitUntil { Ui.texts(root, R.id.item_name) == listOf("Braton Prime Receiver", "Forma", "Paris Prime Grip", "Volt Prime Chassis") }
        Ui.waitUntil { Ui.find(root, CheckBox::class.java) { it.text == "Volt Prime Chassis" } != null }
        Ui.find(root, CheckBox::class.java) { it.text == "Volt Prime Chassis" }!!.performClick()
        Ui.waitUntil { Ui.io { WFRepository.getPartCount("Volt Prime Chassis") } == 1 }

        Ui.tapAction(root, R.id.fab_wishilist_only)
        Ui.waitUntil { Ui.texts(root, R.id.item_name) == listOf("Volt Prime Chassis") }

        // after a restart the list is still the wishlist one and the box is still checked
        val again = Ui.screen(Ui.open(R.id.nav_items)).requireView()
        Ui.waitUntil { Ui.find(again, CheckBox::class.java) { it.text == "Volt Prime Chassis" }?.isChecked == true }
        Ui.waitUntil { Ui.texts(again, R.id.item_name) == listOf("Volt Prime Chassis") }
    }
}
