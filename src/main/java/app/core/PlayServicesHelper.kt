/*
 * Reports whether Google Play services can be used on this device, as a 1 or 0 flag.
 */
package app.core

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesHelper {
    /**
     * 1 when Google Play services are available, 0 otherwise.
     */
    fun checkPlayServices(context: Context): Int {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Any other result code, such as services missing or needing an update, gives 0.
        return if (result == ConnectionResult.SUCCESS) 1 else 0
    }
}
