/*
 * Runs the two IOUtils downloads against three failing endpoints by swapping the global
 * ApiClient.baseUrl. The endpoints are a DataServer over target/no-data, port 1 on loopback, and a
 * small HttpServer that answers every path with a bare HTML page. Each download reports through a
 * LiveData whose observed values are collected. The test then checks that neither output file was
 * written. The finally block stops both servers and restores the base URL for other tests.
 */
package app.core

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.sun.net.httpserver.HttpServer
import app.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DataServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class IOUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * An error answer (a server without data), a refused connection and a market page without its
     * application state each give the callback false and write nothing.
     */
    @Test
    fun failedDownloads_reportFalseAndWriteNothing() {
        val server = DataServer(File("target/no-data"))
        // Port 0 lets a free port be picked; the returned number goes into the first URL.
        val port = server.start(0)
        // Binding to loopback on port 0 gets a free local port, and a backlog of 0 uses the system
        // default.
        val bare = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // A response length of 0 sends the body chunked, so the page can be written without
            // declaring its size.
            createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("<html></html>".toByteArray()) } }
            start()
        }
        val pageUrl = "http://127.0.0.1:${bare.address.port}/"
        val defaultUrl = ApiClient.baseUrl
        try {
            for (url in listOf("http://127.0.0.1:$port/", "http://127.0.0.1:1/", pageUrl)) {
                ApiClient.baseUrl = url
                val results = ArrayList<Boolean?>()
                val callback = MutableLiveData<Boolean>().apply { observeForever { results.add(it) } }
                runBlocking {
                    // The page server skips the drops download, so only one result is expected for
                    // it.
                    if (url != pageUrl) IOUtils.downloadAndSaveDropsFile(context, callback)
                    IOUtils.downloadAndSaveWFMDataFile(context, callback)
                }
                // The callbacks may arrive after the calls return; idling the main looper up to 25
                // times, about half a second in all, lets the observer receive them.
                repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

                // Passing url as the message names the endpoint that failed.
                assertEquals(url, if (url == pageUrl) listOf(false) else listOf(false, false), results)
                assertFalse(File(context.filesDir, "wfalldata.json").exists())
                assertFalse(File(context.filesDir, "WFMData.json").exists())
            }
        } finally {
            server.stop()
            bare.stop(0)
            ApiClient.baseUrl = defaultUrl
        }
    }
}
