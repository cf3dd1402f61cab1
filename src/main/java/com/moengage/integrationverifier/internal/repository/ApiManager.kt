/*
 * Builds and sends the two integration-device POST calls, register and unregister, and returns the
 * raw response for the caller to interpret. Each method appends its own path to the base URI and
 * wraps the request's default parameters under a "query_params" key in a JSON body. It then passes
 * the app id to the base request builder and runs the request through a new RestClient.
 */
package com.moengage.integrationverifier.internal.repository

import com.moengage.core.internal.rest.RequestBuilder
import com.moengage.core.internal.rest.Response
import com.moengage.core.internal.rest.RestClient
import com.moengage.core.internal.utils.RestUtils
import com.moengage.integrationverifier.internal.model.RegisterRequest
import com.moengage.integrationverifier.internal.model.UnregisterRequest
import org.json.JSONObject

internal class ApiManager {

    fun deRegisterIntegrationDevice(request: UnregisterRequest): Response? {
        val uriBuilder = RestUtils.getBaseUriBuilder()
            .appendEncodedPath("integration/unregister_device")
        val bodyJson = JSONObject().also {
            it.put("query_params", request.defaultParams.build())
        }
        val requestBuilder = RestUtils.getBaseRequestBuilder(
            uriBuilder.build(),
            RequestBuilder.RequestType.POST,
            request.appId
        )
            .addBody(bodyJson)
        return RestClient(requestBuilder.build()).executeRequest()
    }

    fun registerIntegrationDevice(request: RegisterRequest): Response? {
        val uriBuilder = RestUtils.getBaseUriBuilder()
            .appendEncodedPath("integration/register_device")
        // The device fields go into the request's own default parameters before they are built, so
        // they end up inside query_params next to the shared defaults. Unregister sends only those
        // defaults.
        request.defaultParams.putString("lat", request.location.latitude.toString())
            .putString("lng", request.location.longitude.toString())
            .putString("manufacturer", request.manufacturer)
            .putString("push_id", request.pushId)
            .putString("model", request.model)
        val bodyJson = JSONObject().also {
            it.put("query_params", request.defaultParams.build())
        }
        val requestBuilder = RestUtils.getBaseRequestBuilder(
            uriBuilder.build(),
            RequestBuilder.RequestType.POST,
            request.appId
        )
            .addBody(bodyJson)
        return RestClient(requestBuilder.build()).executeRequest()
    }
}
