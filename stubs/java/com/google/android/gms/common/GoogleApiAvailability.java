// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms:play-services-base), not served here.
// Answers `availability`: SUCCESS by default, since the Firebase stand-ins beside it are always there;
// a test may set SERVICE_MISSING to run the app as on a device without Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static int availability = ConnectionResult.SUCCESS;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Context is ignored; the library checks the device.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }
}
