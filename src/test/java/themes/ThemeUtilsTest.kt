/*
 * Checks how ThemeUtils.wrap combines a materialThemeOverlay attribute with a view's
 * android:theme. The resolved colorSurface shows which theme won.
 */
package themes

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * This returns the resolved colorSurface as a packed ARGB int, so each theme can be compared
     * by a single number.
     */
    private fun surface(c: Context) = TypedValue().also { c.theme.resolveAttribute(R.attr.colorSurface, it, true) }.data

    /** The overlay wraps the context once; a view's android:theme goes on top of it. */
    @Test
    fun wrap_appliesOverlayThenViewTheme() {
        val overlayOnly = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build()
        // The overlay alone produces a ContextThemeWrapper that carries the overlay's style id.
        val wrapped = ThemeUtils.wrap(context, overlayOnly, 0, 0)
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, (wrapped as ContextThemeWrapper).themeResId)
        assertEquals(0xFF121212.toInt(), surface(wrapped))
        // Wrapping a context that already has the overlay returns that same context, so the
        // overlay is never stacked twice.
        assertSame(wrapped, ThemeUtils.wrap(wrapped, overlayOnly, 0, 0))

        val withTheme = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
            .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build()
        // The android:theme is applied after the overlay, so the Light surface (white) wins over
        // the Dark one.
        assertEquals(0xFFFFFFFF.toInt(), surface(ThemeUtils.wrap(context, withTheme, 0, 0)))

        val plain = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark").build()
        // Without a materialThemeOverlay attribute, the context is returned unchanged, even when
        // android:theme is set.
        assertSame(context, ThemeUtils.wrap(context, plain, 0, 0))
    }
}
