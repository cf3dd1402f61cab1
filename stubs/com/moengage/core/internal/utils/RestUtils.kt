// Stand-in for the core SDK's request helpers.
package com.moengage.core.internal.utils

import android.content.Context
import android.net.Uri
import com.moengage.core.SdkConfig
import com.moengage.core.internal.model.BaseRequest
import com.moengage.core.internal.rest.RequestBuilder
import com.moengage.core.internal.storage.StorageProvider

object RestUtils {

    /**
     * Default params that identify the app and this install.
     */
    fun getBaseRequest(context: Context): BaseRequest {
        val config = SdkConfig.getConfig()
        val uniqueId = StorageProvider.getRepository(context, config).getUniqueId()
        return BaseRequest(
            config.appId,
            JsonBuilder().putString("app_id", config.appId).putString("unique_id", uniqueId)
        )
    }

    fun getBaseUriBuilder(): Uri.Builder = Uri.parse(SdkConfig.getConfig().baseUrl).buildUpon()

    fun getBaseRequestBuilder(
        uri: Uri,
        requestType: RequestBuilder.RequestType,
        appId: String
    ) = RequestBuilder(uri, requestType, appId)
}
