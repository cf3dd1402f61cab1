/*
 * Maps a response to an ApiResult. Null gives IO_EXCEPTION, code 200 gives SUCCESS, and any other
 * code, such as 201 or 500, gives FAILURE.
 */
package com.moengage.integrationverifier.internal.repository

import com.moengage.core.internal.rest.ApiResult
import com.moengage.core.internal.rest.Response

internal class ResponseParser {

    fun parseResponse(response: Response?): ApiResult {
        return when {
            response == null -> ApiResult.IO_EXCEPTION
            response.responseCode == 200 -> ApiResult.SUCCESS
            else -> ApiResult.FAILURE
        }
    }
}
