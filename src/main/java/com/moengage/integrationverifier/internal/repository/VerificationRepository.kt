/*
 * Runs device registration and unregistration for integration verification and keeps the local
 * registered flag and time in step with the server's answer. Both repository interfaces are
 * delegated to the injected implementations, so the local getters and setters are called directly.
 * The network calls go through remoteRepository, because the no-argument registerDevice and
 * unregisterDevice here overload the delegated ones. Any exception is caught and reported as
 * SOMETHING_WENT_WRONG.
 */
package com.moengage.integrationverifier.internal.repository

import android.os.Build
import com.moe.pushlibrary.models.GeoLocation
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.remoteconfig.RConfigManager
import com.moengage.core.internal.rest.ApiResult
import com.moengage.core.internal.utils.MoEUtils
import com.moengage.integrationverifier.internal.MODULE_TAG
import com.moengage.integrationverifier.internal.model.NetworkResult
import com.moengage.integrationverifier.internal.model.RegisterRequest
import com.moengage.integrationverifier.internal.model.RequestType
import com.moengage.integrationverifier.internal.model.UnregisterRequest

internal class VerificationRepository internal constructor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
) : RemoteRepository by remoteRepository, LocalRepository by localRepository {

    private val tag = "${MODULE_TAG}VerificationRepository"

    fun registerDevice(): NetworkResult {
        return try {
            // A disabled SDK or a blocked account returns early with SOMETHING_WENT_WRONG, so no
            // request is sent and the stored state stays as it was.
            if (!getFeatureStatus().isSdkEnabled) {
                Logger.v("$tag registerDevice() : SDK disabled")
                return NetworkResult(RequestType.REGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG)
            }
            if (!RConfigManager.getConfig().isAppEnabled) {
                Logger.v("$tag registerDevice() : Account blocked will not make api call.")
                return NetworkResult(RequestType.REGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG)
            }
            val result = remoteRepository.registerDevice(getRegisterRequest())
            // Only SUCCESS marks the device registered and stamps the current time. FAILURE or
            // IO_EXCEPTION leave the earlier flag and time untouched, but the result is still
            // returned.
            if (result == ApiResult.SUCCESS) {
                setVerificationRegistration(true)
                setVerificationRegistrationTime(MoEUtils.currentMillis())
            }
            NetworkResult(
                RequestType.REGISTER_DEVICE,
                result
            )
        } catch (e: Exception) {
            Logger.e("$tag registerDevice() : ", e)
            NetworkResult(
                RequestType.REGISTER_DEVICE,
                ApiResult.SOMETHING_WENT_WRONG
            )
        }
    }

    fun unregisterDevice(): NetworkResult {
        return try {
            if (!getFeatureStatus().isSdkEnabled) {
                Logger.v("$tag unregisterDevice() : SDK disabled")
                return NetworkResult(RequestType.UNREGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG)
            }

            if (!RConfigManager.getConfig().isAppEnabled) {
                Logger.v("$tag unregisterDevice() : Account blocked will not make api call.")
                return NetworkResult(RequestType.UNREGISTER_DEVICE, ApiResult.SOMETHING_WENT_WRONG)
            }
            val result = remoteRepository.unRegisterDevice(getUnregisterRequest())
            // A successful unregister clears the flag and resets the time to 0, so a later read of
            // the time gives 0.
            if (result == ApiResult.SUCCESS) {
                setVerificationRegistration(false)
                setVerificationRegistrationTime(0)
            }
            NetworkResult(
                RequestType.UNREGISTER_DEVICE,
                result
            )
        } catch (e: Exception) {
            Logger.v("$tag unregisterDevice() : ", e)
            NetworkResult(
                RequestType.UNREGISTER_DEVICE,
                ApiResult.SOMETHING_WENT_WRONG
            )
        }
    }

    private fun getUnregisterRequest(): UnregisterRequest {
        return UnregisterRequest(
            getBaseRequest()
        )
    }

    /**
     * Gathers the register_device fields: the base request, the manufacturer and model from Build,
     * and the stored FCM token as push_id.
     */
    private fun getRegisterRequest(): RegisterRequest {
        // No location is collected; a zero location is sent.
        return RegisterRequest(
            getBaseRequest(),
            GeoLocation(0.0, 0.0),
            Build.MANUFACTURER,
            getFcmToken(),
            Build.MODEL
        )
    }
}
