// Stand-in for the API server's integration endpoints, listening on loopback only.
package apiserver

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the registered devices by their install's unique id, with the params they sent.
 */
class ApiServer : AutoCloseable {
    val devices = ConcurrentHashMap<String, JSONObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/integration/") { exchange ->
            val params = runCatching {
                JSONObject(exchange.requestBody.reader().readText()).getJSONObject("query_params")
            }.getOrNull()
            val uniqueId = params?.optString("unique_id").orEmpty()
            val code = when {
                exchange.requestMethod != "POST" || uniqueId.isEmpty() ||
                    params?.optString("app_id").isNullOrEmpty() -> 400
                exchange.requestURI.path == "/integration/register_device" -> {
                    devices[uniqueId] = params
                    200
                }
                exchange.requestURI.path == "/integration/unregister_device" ->
                    if (devices.remove(uniqueId) != null) 200 else 404
                else -> 404
            }
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
