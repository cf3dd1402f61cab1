/*
 * Runs repository checks and device register or unregister calls on one background thread and
 * reports each outcome to whichever callback is set when the task finishes.
 */
package com.moengage.integrationverifier.internal

import com.moengage.core.internal.utils.MoEUtils
import com.moengage.integrationverifier.internal.repository.VerificationRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class VerificationViewModel(private val verificationRepository: VerificationRepository) {

    /**
     * A single thread runs tasks one at a time in submission order, and callbacks fire on that
     * thread, not the caller's.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var callback: Callback? = null

    /**
     * A device registered at 1,000,000 ms counts as registered only while the current time is
     * below 4,600,000 ms.
     */
    fun isRegisteredForVerification() {
        executor.submit(Runnable {
            val isDeviceRegistered = verificationRepository.isRegisteredForVerification()
            val lastRegisteredTime = verificationRepository.getVerificationRegistrationTime()
            val currentTime = MoEUtils.currentMillis()
            // a registration is only valid for one hour
            callback?.isDeviceRegisteredForValidation(
                isDeviceRegistered && lastRegisteredTime + 60 * 60 * 1000 > currentTime
            )
        })
    }

    fun registerDevice() {
        executor.submit(Runnable {
            callback?.networkResult(verificationRepository.registerDevice())
        })
    }

    fun unregisterDevice() {
        executor.submit(Runnable {
            callback?.networkResult(verificationRepository.unregisterDevice())
        })
    }

    /**
     * With no callback set, results are still computed and then dropped.
     */
    fun registerCallback(callback: Callback) {
        this.callback = callback
    }

    fun unregisterCallback() {
        this.callback = null
    }
}
