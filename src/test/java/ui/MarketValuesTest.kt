/*
 * Checks the Market screen on seeded data. Each sort action orders the three rows, and a second
 * tap on the same action reverses the order. A refresh fetches prices from a local DataServer,
 * shows a toast and updates the rows.
 */
package ui

import app.api.ApiClient
import com.welberio.warframe_relics.free.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.DataServer

/** Market values: four sort keys, each turning its order when tapped again, and a refresh from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MarketValuesTest {
    /**
     * Only the refresh test starts a server. It stays null in the other test, so tearDown stops
     * nothing there.
     */
    private var server: DataServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun sortKeysOrderTheRowsAndASecondTapTurnsTheOrder() {
        Ui.seed()
        val root = Ui.screen(Ui.open(R.id.nav_market)).requireView()
        // This is a lambda, so every call reads the rows as they are on screen at that moment.
        val names = { Ui.texts(root, R.id.market_name) }
        // first shown by ducats per platinum, most first: 3, 2.08, 1.125
        Ui.waitUntil { names() == listOf("Volt Prime Chassis", "Paris Prime Grip", "Braton Prime Receiver") }
        // The first plat tap sorts ascending, and the second tap reverses it.
        Ui.tapAction(root, R.id.fab_orderby_plat)
        Ui.waitUntil { names() == listOf("Braton Prime Receiver", "Paris Prime Grip", "Volt Prime Chassis") }
        Ui.tapAction(root, R.id.fab_orderby_plat)
        Ui.waitUntil { names() == listOf("Volt Prime Chassis", "Paris Prime Grip", "Braton Prime Receiver") }
        // The alphabetical sort is ascending.
        Ui.tapAction(root, R.id.fab_orderby_alpha)
        Ui.waitUntil { names() == listOf("Braton Prime Receiver", "Paris Prime Grip", "Volt Prime Chassis") }
        // The ducat sort behaves like the plat sort: ascending first, then reversed.
        Ui.tapAction(root, R.id.fab_orderby_ducat)
        Ui.waitUntil { names() == listOf("Braton Prime Receiver", "Paris Prime Grip", "Volt Prime Chassis") }
        Ui.tapAction(root, R.id.fab_orderby_ducat)
        Ui.waitUntil { names() == listOf("Volt Prime Chassis", "Paris Prime Grip", "Braton Prime Receiver") }
        // The first tap on ducats per platinum gives the highest-first order the screen opens
        // with, and the second tap reverses it.
        Ui.tapAction(root, R.id.fab_orderby_ducatplat)
        Ui.waitUntil { names() == listOf("Volt Prime Chassis", "Paris Prime Grip", "Braton Prime Receiver") }
        Ui.tapAction(root, R.id.fab_orderby_ducatplat)
        Ui.waitUntil { names() == listOf("Braton Prime Receiver", "Paris Prime Grip", "Volt Prime Chassis") }
    }

    @Test
    fun refreshDownloadsTheMarketPageAgainAndSaysDataUpdated() {
        // Port 0 lets the server take a free port, and start returns that port. The base URL has
        // to point at it before the screen opens, so that the refresh request reaches this server.
        server = DataServer().also { ApiClient.baseUrl = "http://127.0.0.1:${it.start(0)}/" }
        Ui.seed()
        val root = Ui.screen(Ui.open(R.id.nav_market)).requireView()
        Ui.waitUntil { Ui.texts(root, R.id.market_name).size == 3 }
        Ui.tapAction(root, R.id.fab_refresh_data)
        // The toast is the signal that the download has finished.
        Ui.waitUntil { ShadowToast.getTextOfLatestToast() == "Data updated" }
        // the rows show the server's prices without a new sort or search
        Ui.waitUntil { "Platinum: 17" in Ui.texts(root, R.id.market_plat) }
    }
}
