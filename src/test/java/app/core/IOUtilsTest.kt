package app.core

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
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

@RunWith(RobolectricTestRunner::class)
class IOUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** An error answer (a server without data) and a refused connection both leave the callback uncalled. */
    @Test
    fun failedDownloads_callNoCallbackAndWriteNothing() {
        val server = DataServer(File("target/no-data"))
        val port = server.start(0)
        val defaultUrl = ApiClient.baseUrl
        try {
            for (url in listOf("http://127.0.0.1:$port/", "http://127.0.0.1:1/")) {
                ApiClient.baseUrl = url
                val results = ArrayList<Boolean?>()
                val callback = MutableLiveData<Boolean>().apply { observeForever { results.add(it) } }
                runBlocking {
                    IOUtils.downloadAndSaveDropsFile(context, callback)
                    IOUtils.downloadAndSaveWFMDataFile(context, callback)
                }
                repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

                assertEquals(url, emptyList<Boolean?>(), results)
                assertFalse(File(context.filesDir, "wfalldata.json").exists())
                assertFalse(File(context.filesDir, "WFMData.json").exists())
            }
        } finally {
            server.stop()
            ApiClient.baseUrl = defaultUrl
        }
    }
}
