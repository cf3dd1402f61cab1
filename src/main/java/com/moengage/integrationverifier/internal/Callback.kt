/*
 * Two answers for the screen: whether the device counts as registered, and how a register or
 * unregister request ended.
 */
package com.moengage.integrationverifier.internal

import com.moengage.integrationverifier.internal.model.NetworkResult

/**
 * Receives VerificationViewModel's results, on its executor thread.
 */
internal interface Callback {

    fun isDeviceRegisteredForValidation(isRegistered: Boolean)

    fun networkResult(networkResult: NetworkResult)
}
