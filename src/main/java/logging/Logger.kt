package logging

import android.util.Log

/**
 * The app's log, over android.util.Log under one tag.
 */
object Logger {
    /**
     * One tag for every level, so one logcat filter shows all messages.
     */
    private const val TAG = "ExposureNotifications"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }
}
