/*
 * Writes ANDROID_ID through the settings provider and reads it through LazyContextString. It then
 * changes the setting and reads again. The second read returning the old value shows the first one
 * was kept rather than read again.
 */
package app.device

import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LazyContextStringTest {

    /** The device's ANDROID_ID is read once and kept. */
    @Test
    fun getValue_readsAndroidIdOnce() {
        val context: Context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val value = LazyContextString(context)
        assertEquals("a1b2c3", value.value)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "changed")
        assertEquals("a1b2c3", value.value)
    }
}
