package app.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app has no language setting of its own: the locale applied is the device's.
 */
object LocaleHelper {
    /**
     * This copies the configuration and sets the current default locale on it.
     */
    fun applyLocale(context: Context) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(Locale.getDefault())
        // The deprecated updateConfiguration still rewrites this context's resources in place.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Same effect as applyLocale.
     */
    fun reapplyLanguage(context: Context) {
        applyLocale(context)
    }
}
