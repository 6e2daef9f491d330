package app.core

import android.util.Log

/**
 * The app's log: one line per call under the given tag.
 */
object Logger {

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * The throwable's stack trace is logged along with the message.
     */
    fun logError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }
}
