// Stand-in for the core SDK's configuration, with only what this module calls.
package com.moengage.core

/**
 * The app's id and the API's base address, which the app (or a test) sets.
 */
class SdkConfig private constructor() {
    var appId = ""
    var baseUrl = ""

    companion object {
        private val config = SdkConfig()

        fun getConfig(): SdkConfig = config
    }
}
