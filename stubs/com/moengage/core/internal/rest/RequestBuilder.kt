// Stand-in for the core SDK's request builder.
package com.moengage.core.internal.rest

import android.net.Uri
import org.json.JSONObject

class RequestBuilder(
    private val uri: Uri,
    private val requestType: RequestType,
    private val appId: String
) {
    enum class RequestType { POST }

    private var body: JSONObject? = null

    fun addBody(body: JSONObject): RequestBuilder {
        this.body = body
        return this
    }

    fun build() = Request(uri, requestType, appId, body)
}

class Request(
    val uri: Uri,
    val requestType: RequestBuilder.RequestType,
    val appId: String,
    val body: JSONObject?
)
