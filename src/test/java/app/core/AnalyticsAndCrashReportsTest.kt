/*
 * Checks analytics and crash reporting through the app's real startup and navigation. Screen views
 * are read back from the events FirebaseAnalytics has recorded, and Play services availability is
 * switched through GoogleApiAvailability.availability. The @After method restores that value to
 * SUCCESS.
 */
package app.core

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welberio.warframe_relics.free.R
import com.welberio.warframe_relics.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.Ui

/** The tab screens log a screen view when Play services are there; crash collection follows the feedback preference. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class AnalyticsAndCrashReportsTest {

    /**
     * Runs even after a failed assertion, since availability is static and would otherwise carry
     * into later tests.
     */
    @After
    fun playServicesBack() {
        GoogleApiAvailability.availability = ConnectionResult.SUCCESS
    }

    /**
     * Keeps only SELECT_CONTENT events whose content type is "SCREEN" and returns their item ids
     * in the order they were logged.
     */
    private fun screenViews(): List<String?> =
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents
            .filter { it.first == FirebaseAnalytics.Event.SELECT_CONTENT &&
                it.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE) == "SCREEN" }
            .map { it.second.getString(FirebaseAnalytics.Param.ITEM_ID) }

    @Test
    fun tabScreensLogAScreenViewOnlyWithPlayServices() {
        Ui.seed()
        // Counting first lets the assertion ignore any screen views logged while seeding.
        val before = screenViews().size
        // MainActivity opens on the relic wishlist tabs, then the all relic tabs: one screen view each
        Ui.open(R.id.nav_all_relics)
        // drop(before) leaves only the events from this navigation.
        assertEquals(listOf("Dof calculator", "Dof calculator"), screenViews().drop(before))

        GoogleApiAvailability.availability = ConnectionResult.SERVICE_MISSING
        val without = screenViews().size
        // With SERVICE_MISSING set, the same navigation must add no screen view at all.
        Ui.open(R.id.nav_all_relics)
        assertEquals(without, screenViews().size)
    }

    @Test
    fun crashCollectionFollowsTheFeedbackPreference() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0)
        // Each pair is the stored feedback value and the expected collection flag. commit writes
        // synchronously, so the activity created next already sees the value.
        for ((feedback, enabled) in listOf(1 to true, 0 to false)) {
            prefs.edit().putInt("feedback", feedback).commit()
            // Only create() is run; the assertion expects that alone to apply the preference to
            // Crashlytics.
            Robolectric.buildActivity(SplashActivity::class.java).create()
            assertEquals(enabled, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        }
    }
}
