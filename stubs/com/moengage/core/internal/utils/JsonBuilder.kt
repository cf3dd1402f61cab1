// Stand-in for the core SDK's JSON builder.
package com.moengage.core.internal.utils

import org.json.JSONObject

class JsonBuilder {
    private val json = JSONObject()

    fun putString(key: String, value: String): JsonBuilder {
        json.put(key, value)
        return this
    }

    fun build(): JSONObject = json
}
