// Stand-in for the core SDK's utilities.
package com.moengage.core.internal.utils

object MoEUtils {
    fun currentMillis(): Long = System.currentTimeMillis()
}
