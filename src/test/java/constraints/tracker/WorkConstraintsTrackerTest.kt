/*
 * Feeds WorkConstraintsTracker real framework broadcasts and network state under Robolectric and
 * records which work spec ids its callback reports as met or not met. The battery starts out
 * discharging and the active network is validated, so at first only network-bound work qualifies.
 * A charging broadcast then satisfies the specs that need a charger. The task executor runs tasks
 * inline, and idling the main looper delivers broadcasts and callbacks before each assertion.
 */
package constraints.tracker

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WorkConstraintsTrackerTest {

    /**
     * Each callback appends its whole id list, so both the order and the grouping of reports can
     * be asserted.
     */
    private val met = mutableListOf<List<String>>()
    private val notMet = mutableListOf<List<String>>()
    private val callback = object : WorkConstraintsCallback {
        override fun onAllConstraintsMet(workSpecIds: List<String>) { met += workSpecIds }
        override fun onAllConstraintsNotMet(workSpecIds: List<String>) { notMet += workSpecIds }
    }

    /**
     * Only the id and the constraints matter to the tracker here; the worker class name is a
     * placeholder.
     */
    private fun spec(id: String, constraints: Constraints) = WorkSpec(id, "Worker").also { it.constraints = constraints }

    /** Work needing a charger waits on battery power and runs once charging starts; work needing a network runs online;
     *  work needing both is met only when both are. */
    @Test
    fun tracksBatteryAndNetworkConstraints() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Sent sticky so a receiver registered later still gets the battery state: discharging, at
        // level 80 of 100.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The validated capability marks the active network as connected for the CONNECTED
        // requirement.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // The executor runs every task at once on the calling thread, so tracking starts
        // synchronously.
        val tracker = WorkConstraintsTracker(context, WorkManagerTaskExecutor { it.run() }, callback)

        tracker.replaceWorkSpecs(listOf(
            spec("charging", Constraints.Builder().setRequiresCharging(true).build()),
            spec("online", Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()),
            spec("both", Constraints.Builder().setRequiresCharging(true).setRequiredNetworkType(NetworkType.CONNECTED).build())))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tracker.areConstraintsMet("charging"))
        assertTrue(tracker.areConstraintsMet("online"))
        // "both" is reported with "charging" because it also needs a charger; "online" is the only
        // spec met.
        assertEquals(listOf(listOf("charging", "both")), notMet)
        assertEquals(listOf(listOf("online")), met)

        // ACTION_CHARGING is the broadcast sent when the device starts charging.
        context.sendBroadcast(Intent(BatteryManager.ACTION_CHARGING))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracker.areConstraintsMet("charging"))
        // Both charger-bound specs are now met in one report, since the network was already
        // connected for "both".
        assertEquals(listOf("charging", "both"), met.last())
    }
}
