package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welberio.warframe_relics.free.R
import com.welberio.warframe_relics.ui.MainActivity
import com.welberio.warframe_relics.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import repos.WFRepository
import stubs.DataServer
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.time.Duration

/**
 * The app's start on its host here: starts the stand-in data server on the address the app is set to,
 * opens SplashActivity on an empty app data folder, lets the first load finish, then opens each of
 * MainActivity's five screens (checking one part on the items screen), printing the visible rows and saving target/screens/<n>.png of each.
 * then the wishlist again. Not part of the test run (surefire leaves start/ out); README has the command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
class AppStart {

    @Test
    fun start() {
        val server = DataServer(File("stubs/data"))
        // The port comes from ApiClient.baseUrl, so the app's own requests reach the stub server.
        server.start(URI(ApiClient.baseUrl).port)
        // The finally block stops the server even when a step throws.
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            show("splash", splash.get().window.decorView)
            var next: android.content.Intent? = null
            // The splash hands over to MainActivity by starting it; the intent it started is
            // replayed below.
            waitUntil(60000) { next = shadowOf(splash.get()).nextStartedActivity; next != null }
            // the drops data goes on loading after MainActivity opens: its version row is written last
            waitUntil(60000) { WFRepository.database.openHelper.readableDatabase.query("SELECT count(*) FROM DBVersion")
                .use { it.moveToFirst(); it.getInt(0) } > 0 }
            // Passing the splash's intent gives MainActivity the same extras it would get in the
            // app.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val navigation = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            for (i in 0 until navigation.menu.size()) {
                val item = navigation.menu.getItem(i)
                navigation.selectedItemId = item.itemId
                // A condition that is never true makes this a fixed three-second settle that still
                // advances the main looper.
                waitUntil(3000) { false }
                show("${i + 1}-${item.title}", main.window.decorView)
                if (item.itemId == R.id.nav_items) {
                    // a user puts the first part on the wishlist, so the wishlist screen shows it at the end
                    firstCheckBox(main.window.decorView)?.performClick()
                    println("  (checked the first part's box)")
                }
            }
            navigation.selectedItemId = R.id.nav_wishlist_relics
            waitUntil(3000) { false }
            show("6-${navigation.menu.getItem(0).title}", main.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun show(name: String, root: View) {
        println("== $name ==")
        rows(root).forEach { println("  $it") }
        // The bitmap takes the decor view's size; NATIVE graphics mode makes draw render real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${name.replace(' ', '_')}.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (saved $file)")
    }

    /** The texts shown, one line per list row, and one per text outside the lists. */
    private fun rows(v: View): List<String> {
        // Hidden views add nothing, so screens that are off show no rows.
        if (!v.isShown) return emptyList()
        if (v is RecyclerView || v is ListView) {
            val group = v as ViewGroup
            // Each child of a list is one row, with its texts joined by " | "; rows with no text
            // are dropped.
            return (0 until group.childCount).map { texts(group.getChildAt(it)).joinToString(" | ") }.filter { it.isNotEmpty() }
        }
        if (v is TextView) return listOf(v.text.toString()).filter { it.isNotBlank() }
        if (v is ViewGroup) return (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        return emptyList()
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches depth-first and returns the first visible CheckBox, or null if there is none.
     */
    private fun firstCheckBox(v: View): CheckBox? = when {
        !v.isShown -> null
        v is CheckBox -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstCheckBox(v.getChildAt(it)) }
        else -> null
    }

    /**
     * This polls: 50 ms of main-looper time per round, then a 20 ms real sleep so background
     * threads can progress. On timeout it returns without failing.
     */
    private fun waitUntil(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
