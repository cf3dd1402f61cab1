/*
 * Lets the screen choose its success and failure text per request.
 */
package com.moengage.integrationverifier.internal.model

/**
 * The request that a NetworkResult answers.
 */
internal enum class RequestType {
    REGISTER_DEVICE,
    UNREGISTER_DEVICE
}
