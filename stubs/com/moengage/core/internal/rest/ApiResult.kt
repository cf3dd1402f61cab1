// Stand-in for the core SDK's API results.
package com.moengage.core.internal.rest

enum class ApiResult {
    SUCCESS,
    FAILURE,
    IO_EXCEPTION,
    SOMETHING_WENT_WRONG
}
