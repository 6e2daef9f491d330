/*
 * Checks the Items screen. Checking a part's box puts it on the wishlist, the wishlist-only
 * speed-dial action filters the list, and both survive a reopen. It also checks that a recycled
 * row's box ignores a count that was looked up for the row's previous name.
 */
package ui

import android.os.Looper
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PartsAdapter
import app.adapters.RelicRewardsAdapter
import app.data.RelicItemPart
import app.data.Reward
import com.welberio.warframe_relics.free.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // Item names appear in alphabetical order before the part boxes are used.
        Ui.waitUntil { Ui.texts(root, R.id.item_name) == listOf("Braton Prime Receiver", "Forma", "Paris Prime Grip", "Volt Prime Chassis") }
        // The part boxes may appear after the item names, so the test waits for the box before
        // clicking it.
        Ui.waitUntil { Ui.find(root, CheckBox::class.java) { it.text == "Volt Prime Chassis" } != null }
        Ui.find(root, CheckBox::class.java) { it.text == "Volt Prime Chassis" }!!.performClick()
        // Ui.io runs the repository call, and the wait covers the wishlist write that follows the
        // click.
        Ui.waitUntil { Ui.io { WFRepository.getPartCount("Volt Prime Chassis") } == 1 }

        Ui.tapAction(root, R.id.fab_wishilist_only)
        Ui.waitUntil { Ui.texts(root, R.id.item_name) == listOf("Volt Prime Chassis") }

        // after a restart the list is still the wishlist one and the box is still checked
        val again = Ui.screen(Ui.open(R.id.nav_items)).requireView()
        // The box must come back checked from the stored count, not from any earlier state on
        // screen.
        Ui.waitUntil { Ui.find(again, CheckBox::class.java) { it.text == "Volt Prime Chassis" }?.isChecked == true }
        Ui.waitUntil { Ui.texts(again, R.id.item_name) == listOf("Volt Prime Chassis") }
    }

    /** A part's or a reward's box rebound to another name before the first name's count is back ignores that count. */
    @Test
    fun reboundBoxTakesOnlyItsOwnCount() {
        Ui.seed()
        // Volt is wishlisted beforehand, so binding position 0 (Volt) looks up a count of 1.
        Ui.io { WFRepository.addPart("Volt Prime Chassis") }
        val names = listOf("Volt Prime Chassis", "Paris Prime Grip")
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val main = shadowOf(Looper.getMainLooper())
        // The helper creates a holder, binds it to Volt, and waits until the count lookup has
        // posted a task to the main looper. It then rebinds the holder to Paris before running
        // that stale task. The box must stay unchecked, which shows that Volt's count is dropped
        // once the holder shows another name.
        fun <H : RecyclerView.ViewHolder> rebind(adapter: RecyclerView.Adapter<H>, box: (H) -> CheckBox) {
            val holder = adapter.onCreateViewHolder(parent, 0)
            main.idle()
            adapter.onBindViewHolder(holder, 0)
            val end = System.currentTimeMillis() + 30000
            // The wait lasts until the looper has a pending task, with a 30-second limit so the
            // test cannot hang.
            while (main.isIdle) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(5) }
            adapter.onBindViewHolder(holder, 1)
            // Only the single pending task runs, which delivers Volt's count to a holder that now
            // shows Paris.
            main.runOneTask()
            assertFalse(box(holder).isChecked)
        }
        rebind(PartsAdapter(names.map { RelicItemPart().apply { partName = it } })) { it.partCheckBox }
        rebind(RelicRewardsAdapter(names.map { Reward().apply { itemName = it } })) { it.checkBox }
    }
}
