/*
 * Wraps a base request, adding no fields of its own.
 */
package com.moengage.integrationverifier.internal.model

import com.moengage.core.internal.model.BaseRequest

internal data class UnregisterRequest(
    val request: BaseRequest
) : BaseRequest(request)
