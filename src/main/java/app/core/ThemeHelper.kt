/*
 * Gives the app theme's resource id and reads colors from a context's theme, so views can use the
 * primary-dark and accent colors without fixed values.
 */
package app.core

import android.content.Context
import android.util.TypedValue
import com.welberio.warframe_relics.free.R

object ThemeHelper {
    fun getThemeId(context: Context): Int = R.style.AppTheme

    /**
     * The color the context's theme gives the attribute.
     */
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references, so an attribute that points to a color resource yields
        // the final color in data.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    fun getPrimaryDarkColor(context: Context): Int = resolveThemeColor(context, R.attr.colorPrimaryDark)

    fun getAccentColor(context: Context): Int = resolveThemeColor(context, R.attr.colorAccent)
}
