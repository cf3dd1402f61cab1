/*
 * Declares the two verification network calls. Each call is reduced to an ApiResult instead of a
 * raw response.
 */
package com.moengage.integrationverifier.internal.repository

import com.moengage.core.internal.rest.ApiResult
import com.moengage.integrationverifier.internal.model.RegisterRequest
import com.moengage.integrationverifier.internal.model.UnregisterRequest

internal interface RemoteRepository {

    fun registerDevice(request: RegisterRequest): ApiResult

    fun unRegisterDevice(request: UnregisterRequest): ApiResult
}
