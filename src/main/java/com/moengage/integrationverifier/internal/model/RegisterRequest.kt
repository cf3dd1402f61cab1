/*
 * Extends a base request with location, manufacturer, push id and device model fields.
 */
package com.moengage.integrationverifier.internal.model

import com.moe.pushlibrary.models.GeoLocation
import com.moengage.core.internal.model.BaseRequest

internal data class RegisterRequest(
    val request: BaseRequest,
    val location: GeoLocation,
    val manufacturer: String,
    val pushId: String,
    val model: String
) : BaseRequest(request)
