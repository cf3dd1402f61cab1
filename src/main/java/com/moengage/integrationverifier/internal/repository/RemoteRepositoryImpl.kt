/*
 * Sends each request through the ApiManager and turns the response, which may be null, into an
 * ApiResult.
 */
package com.moengage.integrationverifier.internal.repository

import com.moengage.core.internal.rest.ApiResult
import com.moengage.integrationverifier.internal.model.RegisterRequest
import com.moengage.integrationverifier.internal.model.UnregisterRequest

internal class RemoteRepositoryImpl(private val apiManager: ApiManager) : RemoteRepository {

    /**
     * The parser keeps no state, so one instance serves both calls.
     */
    private val responseParser = ResponseParser()

    override fun registerDevice(request: RegisterRequest): ApiResult {
        return responseParser.parseResponse(
            response = apiManager.registerIntegrationDevice(request = request)
        )
    }

    override fun unRegisterDevice(request: UnregisterRequest): ApiResult {
        return responseParser.parseResponse(
            response = apiManager.deRegisterIntegrationDevice(request = request)
        )
    }
}
