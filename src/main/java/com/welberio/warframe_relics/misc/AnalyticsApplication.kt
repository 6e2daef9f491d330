package com.welberio.warframe_relics.misc

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application object; holds the analytics instance the screens log to.
 */
class AnalyticsApplication : Application() {
    /**
     * This is set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics
        private set

    override fun onCreate() {
        super.onCreate()
        analytics = FirebaseAnalytics.getInstance(this)
    }
}
