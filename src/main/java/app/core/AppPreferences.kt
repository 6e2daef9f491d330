package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's saved settings, kept in SharedPreferences so they survive a restart.
 */
object AppPreferences {
    /**
     * Renaming the file name or a key loses values users have already saved.
     */
    private const val PREFS_NAME = "app_preferences"
    private const val KEY_FEEDBACK = "feedback"
    private const val KEY_SHOW_ONLY_WISHLIST = "show_only_wishlist"
    private const val KEY_SHOW_ONLY_ACTIVE = "show_only_active"

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 1 when the user agreed to send feedback (crash reports); 0 while nothing was chosen.
     */
    fun getFeedbackPreference(context: Context): Int = prefs(context).getInt(KEY_FEEDBACK, 0)

    /**
     * Both filters read as off until they are first saved.
     */
    fun isShowOnlyWishlist(context: Context): Boolean = prefs(context).getBoolean(KEY_SHOW_ONLY_WISHLIST, false)

    fun saveShowOnlyWishlist(context: Context, value: Boolean) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        prefs(context).edit().putBoolean(KEY_SHOW_ONLY_WISHLIST, value).apply()
    }

    fun isShowOnlyActive(context: Context): Boolean = prefs(context).getBoolean(KEY_SHOW_ONLY_ACTIVE, false)

    fun saveShowOnlyActive(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(KEY_SHOW_ONLY_ACTIVE, value).apply()
    }
}
