/*
 * Drives SplashActivity end to end under Robolectric against a DataServer over stubs/data.
 * ApiClient.baseUrl points at that server before each test and is restored after. The tests cover
 * a first start, a start whose stored version already matches the server, a new version whose
 * activity is destroyed before parsing, and the no-network dialog. Results are read straight from
 * SQLite through count and relics, and waitFor idles the main looper until background work yields
 * a value.
 */
package com.welberio.warframe_relics.ui

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import app.splash.SplashActivityViewModel
import com.welberio.warframe_relics.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repos.WFRepository
import stubs.DataServer
import ui.Ui
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = DataServer(File("stubs/data"))
    /**
     * Captured when the test instance is built, so stopServer can put the global URL back.
     */
    private val defaultUrl = ApiClient.baseUrl

    @Before
    fun startServer() {
        // start(0) returns the port it bound, which becomes the base URL.
        ApiClient.baseUrl = "http://127.0.0.1:" + server.start(0) + "/"
        // one database per test: the app keeps it in a static
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server.stop()
        ApiClient.baseUrl = defaultUrl
    }

    @Test
    fun firstStart_downloadsParsesAndStoresAll_thenOpensMain() {
        // setup() takes the activity through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // nextStartedActivity is null until the activity launches the next screen, so waitFor
        // keeps polling until it does.
        val started = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)
        // the version row is written last but one, then the vaulted flags are set
        waitFor { (count("DBVersion") == 1 && vaultedRelics() != allRelics()).takeIf { it } }

        // Equal hashes show the stored version row came from this server's data.
        assertEquals(runBlocking { WFRepository.fetchRemoteData() }.hash, runBlocking { WFRepository.getDBVersion() }.hash)
        for (table in listOf("Planet", "Mission", "Reward", "Relic", "RelicItem", "RelicItemPart", "WFMItem", "WFMItemValue")) {
            assertTrue(table, count(table) > 0)
        }
        // The sample data holds nine relics and eight missions.
        assertEquals(9, count("Relic"))
        assertEquals(8, count("Mission"))
        // relics no mission or bounty drops (a Radiant reward does not count) stay vaulted
        assertEquals(setOf("Lith B1", "Meso D1"), vaultedRelics())
    }

    @Test
    fun startWithStoredVersion_skipsDropsAndReloadsMarket() {
        // Opening the database and saving the server's current version makes this start look up to
        // date.
        WFRepository.initDatabase(context)
        runBlocking { WFRepository.saveDBVersion(WFRepository.fetchRemoteData(), null) }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = waitFor { shadowOf(splash).nextStartedActivity }
        // The market reload may finish after the next screen starts, so the test waits for its
        // values.
        waitFor { (count("WFMItemValue") > 0).takeIf { it } }

        assertEquals(MainActivity::class.java.name, started.component?.className)
        // dropsFileSaved never gets a value, the drops file is never written and no relic is
        // stored, showing the drops step was skipped.
        assertNull(ViewModelProvider(splash).get(SplashActivityViewModel::class.java).dropsFileSaved.value)
        assertFalse(File(context.filesDir, "wfalldata.json").exists())
        assertEquals(0, count("Relic"))
        assertEquals(20, count("WFMItem"))
    }

    @Test
    fun newVersion_leftBeforeParsing_keepsTheStoredData() {
        Ui.seed()
        // Destroying right after create leaves the activity before parsing; the wait below shows
        // the download itself still completes.
        Robolectric.buildActivity(SplashActivity::class.java).create().destroy()
        waitFor { File(context.filesDir, "wfalldata.json").exists().takeIf { it } }

        // The relic count stays at the three the test expects from Ui.seed, so the stored data was
        // not replaced.
        assertEquals(3, count("Relic"))
    }

    @Test
    fun noNetwork_dialogButtons() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An inactive default network makes the activity show its dialog instead of downloading.
        shadowOf(connectivity).setDefaultNetworkActive(false)

        // Each pair is a dialog button and whether pressing it should open MainActivity; every
        // button must finish the splash.
        for ((button, opensMain) in listOf(
            DialogInterface.BUTTON_POSITIVE to true,
            DialogInterface.BUTTON_NEUTRAL to true,
            DialogInterface.BUTTON_NEGATIVE to false
        )) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            // Button clicks post their work, which runs only once the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(splash.isFinishing)
            assertEquals(opensMain, shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name)
        }
        // No button path leads to a drops download.
        assertFalse(File(context.filesDir, "wfalldata.json").exists())
    }

    /**
     * Reads the single count column from the first row.
     */
    private fun count(table: String): Int =
        WFRepository.database.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Each name is tier and relic name joined by a space, such as "Lith B1"; where is appended as
     * is, and an empty string selects every row.
     */
    private fun relics(where: String): Set<String> =
        WFRepository.database.openHelper.readableDatabase.query("SELECT tier || ' ' || relicName FROM Relic $where").use {
            val names = HashSet<String>()
            while (it.moveToNext()) names.add(it.getString(0))
            names
        }

    private fun vaultedRelics() = relics("WHERE vaulted = 1")

    private fun allRelics() = relics("")

    /**
     * Polls for up to 20 seconds, idling the main looper before each check so posted callbacks
     * run. It returns the first non-null value. Conditions return null to keep waiting, which is
     * why boolean checks use takeIf { it }.
     */
    private fun <T> waitFor(condition: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
