// Stand-in for the core SDK's logger: writes to android.util.Log.
package com.moengage.core.internal.logger

import android.util.Log

object Logger {
    private const val TAG = "Core"

    fun v(message: String, throwable: Throwable? = null) {
        Log.v(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
