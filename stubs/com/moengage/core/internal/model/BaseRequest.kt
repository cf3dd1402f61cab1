// Stand-in for the core SDK's base request: the app id and the default params of every call.
package com.moengage.core.internal.model

import com.moengage.core.internal.utils.JsonBuilder

open class BaseRequest(val appId: String, val defaultParams: JsonBuilder) {
    constructor(request: BaseRequest) : this(request.appId, request.defaultParams)
}
