// Stand-in for the core SDK's HTTP client, over java.net.HttpURLConnection.
package com.moengage.core.internal.rest

import com.moengage.core.internal.logger.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class Response(val responseCode: Int)

class RestClient(private val request: Request) {

    /**
     * Returns null when no answer can be had.
     */
    fun executeRequest(): Response? {
        return try {
            val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
            connection.requestMethod = request.requestType.name
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("App-Id", request.appId)
            request.body?.let { body ->
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            Response(connection.responseCode).also { connection.disconnect() }
        } catch (e: IOException) {
            Logger.e("RestClient executeRequest() : ", e)
            null
        }
    }
}
