/*
 * Forwards each call to the storage repository that StorageProvider returns for the held context
 * and SDK config. The base request is the one exception: it comes from RestUtils.
 */
package com.moengage.integrationverifier.internal.repository

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.core.internal.model.BaseRequest
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.core.internal.utils.RestUtils
import com.moengage.core.model.FeatureStatus

internal class LocalRepositoryImpl(private val context: Context, private val sdkConfig: SdkConfig) :
    LocalRepository {

    override fun setVerificationRegistration(state: Boolean) {
        StorageProvider.getRepository(context, sdkConfig).storeIsDeviceRegisteredForVerification(state)
    }

    override fun getVerificationRegistrationTime(): Long {
        return StorageProvider.getRepository(context, sdkConfig).getVerificationRegistrationTime()
    }

    override fun setVerificationRegistrationTime(registrationTime: Long) {
        StorageProvider.getRepository(context, sdkConfig).storeVerificationRegistrationTime(registrationTime)
    }

    /**
     * The base request is built from the context alone, and the SDK config is not passed to it.
     */
    override fun getBaseRequest(): BaseRequest {
        return RestUtils.getBaseRequest(context)
    }

    override fun isRegisteredForVerification(): Boolean {
        return StorageProvider.getRepository(context, sdkConfig).isDeviceRegisteredForVerification()
    }

    /**
     * Returns only the FCM token from the stored push tokens, and the register request sends it as
     * push_id.
     */
    override fun getFcmToken(): String {
        return StorageProvider.getRepository(context, sdkConfig).getPushTokens().fcmToken
    }

    override fun getFeatureStatus(): FeatureStatus {
        return StorageProvider.getRepository(context, sdkConfig).getFeatureStatus()
    }
}
