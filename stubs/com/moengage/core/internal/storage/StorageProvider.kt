// Stand-in for the core SDK's storage, kept in the app's SharedPreferences.
package com.moengage.core.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.moengage.core.SdkConfig
import com.moengage.core.model.FeatureStatus
import java.util.UUID

object StorageProvider {
    fun getRepository(context: Context, sdkConfig: SdkConfig) =
        CoreRepository(context.getSharedPreferences("core_storage", Context.MODE_PRIVATE))
}

class PushTokens(val fcmToken: String)

class CoreRepository(private val preferences: SharedPreferences) {

    fun storeIsDeviceRegisteredForVerification(state: Boolean) =
        preferences.edit().putBoolean("verification_registered", state).apply()

    fun isDeviceRegisteredForVerification() =
        preferences.getBoolean("verification_registered", false)

    fun storeVerificationRegistrationTime(time: Long) =
        preferences.edit().putLong("verification_registration_time", time).apply()

    fun getVerificationRegistrationTime() = preferences.getLong("verification_registration_time", 0)

    fun getPushTokens() = PushTokens(preferences.getString("fcm_token", null) ?: "")

    fun getFeatureStatus() = FeatureStatus(preferences.getBoolean("sdk_enabled", true))

    /**
     * Made on the first call and kept.
     */
    fun getUniqueId(): String = preferences.getString("unique_id", null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString("unique_id", it).apply() }
}
