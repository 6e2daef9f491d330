/*
 * Checks TypefaceLoader on three paths. A font file given by a uri becomes a typeface. A provider
 * entry either uses a named system family at once or asks a font provider. An empty family of
 * files fails. Results reach the callback, which records them in two lists, and idle() lets the
 * work posted to the main looper run. Each test then checks the resources cache for the drawable
 * id and style it used.
 */
package typeface

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TypefaceLoaderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * These collect what the callback delivers, in arrival order, so the tests can check both
     * success and failure.
     */
    private val retrieved = mutableListOf<Typeface>()
    private val failed = mutableListOf<Int>()
    private val callback = object : ResourcesCompat.FontCallback() {
        override fun onFontRetrieved(typeface: Typeface) { retrieved += typeface }
        override fun onFontRetrievalFailed(reason: Int) { failed += reason }
    }
    /**
     * This resource id serves only as the key for the resources cache lookups.
     */
    private val id = com.google.android.material.R.drawable.mtrl_popupmenu_background

    /**
     * Twenty-five rounds of a 20 ms sleep followed by draining the main looper, about half a
     * second in all, let background results be posted and delivered.
     */
    private fun idle() = repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** A font file, given by its uri, becomes a typeface. */
    @Test
    fun createFromFontInfo_loadsFontFile() {
        val file = File(context.cacheDir, "font.ttf")
        // The font is copied out of the test resources into the cache folder, so that a file uri
        // can point at it.
        javaClass.getResourceAsStream("/typeface/DejaVuSansMono-Oblique.ttf")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // The arguments are the file uri, TTC index 0, weight 400, italic true and an OK result
        // code.
        val info = FontsContractCompat.FontInfo(Uri.fromFile(file), 0, 400, true, FontsContractCompat.Columns.RESULT_CODE_OK)
        val typeface = TypefaceLoader.createFromFontInfo(context, null, arrayOf(info), Typeface.ITALIC)
        assertNotNull(typeface)
        assertEquals(Typeface.ITALIC, TypefaceLoader.create(context, typeface, Typeface.ITALIC).style)
    }

    /** A provider family named after a system font is served at once, uncached; otherwise the provider is asked. */
    @Test
    fun createFromResult_providerEntry() {
        val request = FontRequest("com.example.fonts", "com.example", "Some Font", emptyList())
        // The family name "serif" lets the loader build the typeface at once, without asking the
        // provider.
        val serif = TypefaceLoader.createFromResult(context, FontResourcesParserCompat.ProviderResourceEntry(request, 1, 500, "serif"),
            context.resources, id, Typeface.NORMAL, callback, Handler(Looper.getMainLooper()), false)
        assertNotNull(serif)
        // That system-font result is not put in the resources cache.
        assertNull(TypefaceLoader.getCachedFromResources(context.resources, id, Typeface.NORMAL))
        // With no system family name and a null handler, the provider must be asked, and the call
        // itself returns null.
        val fetched = TypefaceLoader.createFromResult(context, FontResourcesParserCompat.ProviderResourceEntry(request, 1, 500),
            context.resources, id, Typeface.BOLD, callback, null, false)
        idle()
        assertNull(fetched)
        // The serif typeface from the first call was also delivered to the callback, and it was
        // the only one.
        assertEquals(listOf(serif), retrieved)
        // No provider with the authority "com.example.fonts" exists here, so the request fails as
        // provider-not-found.
        assertEquals(listOf(FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND), failed)
        assertNull(TypefaceLoader.getCachedFromResources(context.resources, id, Typeface.BOLD))
    }

    /** A family of files that yields no typeface reports failure -3 and caches nothing. */
    @Test
    fun createFromResult_emptyFamilyFails() {
        // An empty array of font files can produce no typeface.
        val typeface = TypefaceLoader.createFromResult(context, FontResourcesParserCompat.FontFamilyFilesResourceEntry(arrayOf()),
            context.resources, id, Typeface.ITALIC, callback, null, true)
        idle()
        assertNull(typeface)
        // The failure arrives on the callback only after idle() has run.
        assertEquals(listOf(-3), failed)
        assertNull(TypefaceLoader.getCachedFromResources(context.resources, id, Typeface.ITALIC))
    }
}
