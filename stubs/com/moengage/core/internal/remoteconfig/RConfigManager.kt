// Stand-in for the core SDK's remote config: the account is enabled unless set otherwise.
package com.moengage.core.internal.remoteconfig

object RConfigManager {
    private val config = RemoteConfig()

    fun getConfig(): RemoteConfig = config
}

class RemoteConfig {
    var isAppEnabled = true
}
