package app.core

import android.content.Context

/**
 * Plain stand-in for the ad service (Google Mobile Ads), which is not available here:
 * initialize does nothing and no ads are shown.
 */
object AdsManager {
    /**
     * The context is not used, and calling this has no effect.
     */
    fun initialize(context: Context) {
    }
}
