/*
 * Checks two drawable helpers under Robolectric. ResourceDrawables resolves a drawable id against
 * a theme, and the test reads the resolved fill colour. DrawableWrapper wraps a drawable as a
 * Glide resource, and the test checks its byte size and whether each get returns a copy. Each test
 * builds its own drawables and themes from the application context, so the tests share nothing.
 */
package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawablesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new theme from the app resources, so themes from separate calls never
     * affect each other. The true argument makes the style override any value already in the
     * theme.
     */
    private fun theme(style: Int) = context.resources.newTheme().apply { applyStyle(style, true) }

    /** A drawable id resolves against the given theme, or the context's own; an unknown id throws. */
    @Test
    fun resourceDrawables_resolveThemedDrawable() {
        val id = R.drawable.mtrl_popupmenu_background
        val dark = ResourceDrawables.getDrawable(context, id, theme(R.style.ThemeOverlay_MaterialComponents_Dark))
        // The popup background comes back as a GradientDrawable, so its fill colour shows which
        // theme was used. Here the dark overlay gives 0xFF121212.
        assertEquals(0xFF121212.toInt(), (dark as GradientDrawable).color!!.defaultColor)
        val light = ContextThemeWrapper(context, R.style.ThemeOverlay_MaterialComponents_Light)
        // Passing the light wrapper as both context and theme source resolves against that
        // wrapper's own theme, which gives a white fill.
        val own = ResourceDrawables.getDrawableForContext(light, light, id)
        assertEquals(0xFFFFFFFF.toInt(), (own as GradientDrawable).color!!.defaultColor)
        try {
            // The id has no drawable behind it, so the call must throw. If it returns, the
            // AssertionError on the next line fails the test, and the empty catch accepts only
            // NotFoundException.
            ResourceDrawables.getDrawable(context, 0x7f0fffff, null)
            throw AssertionError("no drawable expected")
        } catch (expected: Resources.NotFoundException) {
        }
    }

    /** A drawable as a Glide resource: a new copy per get when it can, size as ARGB_8888 bytes. */
    @Test
    fun drawableResource_copiesAndSizes() {
        val bitmap = BitmapDrawable(context.resources, Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888))
        val resource = DrawableWrapper.create(bitmap)!!
        (resource as DrawableResource<*>).initialize()
        // The size is width times height times 4 bytes per ARGB_8888 pixel: 10 × 5 × 4 = 200.
        assertEquals(200, resource.size)
        assertEquals(BitmapDrawable::class.java, resource.resourceClass)
        // A drawable with a constant state gives a new, separate copy on every get. The copy keeps
        // the 10-pixel width.
        assertNotSame(resource.get(), resource.get())
        assertEquals(10, resource.get().intrinsicWidth)

        // With no constant state there is nothing to copy from, so get must return the original
        // instance.
        val stateless = object : ColorDrawable() {
            override fun getConstantState(): ConstantState? = null
        }
        val single = DrawableWrapper.create(stateless)!!
        assertSame(stateless, single.get())
        assertNull(DrawableWrapper.create(null))
    }
}
