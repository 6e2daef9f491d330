package ui

import com.welberio.warframe_relics.free.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** All relic tabs: every intact relic of the tier; the speed dial keeps only the active ones, also after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class AllRelicTabsTest {

    @Test
    fun onlyActiveToggleHidesVaultedRelicsAndIsKept() {
        // The seed data must be in place before the screen opens.
        Ui.seed()
        val activity = Ui.open(R.id.nav_all_relics)
        val lith = Ui.page(activity, "Lith").requireView()
        // At first the tab lists both Lith relics, vaulted ones included.
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1", "Lith B1") }
        Ui.tapAction(lith, R.id.fab_show_only_active_relics)
        Ui.waitUntil { Ui.texts(lith, R.id.relic_title) == listOf("Lith A1") }

        // A second activity reads the toggle back, so the filter outlives the first screen.
        val again = Ui.open(R.id.nav_all_relics)
        Ui.waitUntil { Ui.texts(Ui.page(again, "Lith").requireView(), R.id.relic_title) == listOf("Lith A1") }
    }
}
