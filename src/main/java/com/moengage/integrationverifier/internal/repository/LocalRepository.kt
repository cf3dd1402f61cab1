/*
 * Declares the local state that the verification flow reads and writes: the registered flag and
 * its time, the base request, the push token and the feature status.
 */
package com.moengage.integrationverifier.internal.repository

import com.moengage.core.internal.model.BaseRequest
import com.moengage.core.model.FeatureStatus

interface LocalRepository {

    fun setVerificationRegistration(state: Boolean)

    fun getVerificationRegistrationTime(): Long

    fun setVerificationRegistrationTime(registrationTime: Long)

    fun getBaseRequest(): BaseRequest

    fun isRegisteredForVerification(): Boolean

    fun getFcmToken(): String

    fun getFeatureStatus(): FeatureStatus
}
