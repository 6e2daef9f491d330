/*
 * Checks that Stub.asInterface returns a local stub as itself, puts any other binder behind an
 * ObjectWrapperProxy that keeps that binder, and returns null for a null binder.
 */
package dynamic

import android.os.Binder
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperTest {

    /** A local stub comes back as itself; any other binder comes back behind a proxy. */
    @Test
    fun asInterface_localOrProxied() {
        val local = object : ObjectWrapper.Stub() {}
        assertSame(local, ObjectWrapper.Stub.asInterface(local.asBinder()))

        val remote = Binder()
        val proxied = ObjectWrapper.Stub.asInterface(remote)
        assertTrue(proxied is ObjectWrapperProxy)
        assertSame(remote, proxied.asBinder())

        assertNull(ObjectWrapper.Stub.asInterface(null))
    }
}
