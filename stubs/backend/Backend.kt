// Stands in for the app's web backend: a small HTTP server on 127.0.0.1, on a port chosen at start.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * POST /login checks email/password against [accounts]: 302 to /home with a session cookie, or 422.
 * GET /home answers a page for a valid session, else 302 to /login. POST /logout ends the session.
 * DELETE /device-ids/<token> keeps the token in [deletedDeviceIds]. POST /logs keeps the JSON it
 * receives.
 * GET /files/<name> answers a file as an attachment, GET /avatar.png a small picture.
 */
class Backend(private val accounts: Map<String, String>) {
    val sessions: MutableMap<String, String> = ConcurrentHashMap()
    val deletedDeviceIds: MutableList<String> = Collections.synchronizedList(ArrayList())
    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://127.0.0.1:" + server.address.port

    fun start(): Backend {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().decodeToString()
        val session = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("session=") }?.substringAfter("=")
        val user = session?.let { sessions[it] }
        val path = ex.requestURI.path
        when ("${ex.requestMethod} $path") {
            "POST /login" -> {
                val form = body.split("&").associate {
                    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
                }
                val email = form["email"]
                if (email != null && accounts[email] == form["password"]) {
                    val id = UUID.randomUUID().toString()
                    sessions[id] = email
                    ex.responseHeaders.add("Set-Cookie", "session=$id; Path=/; HttpOnly")
                    redirect(ex, "/home")
                } else {
                    send(ex, 422, "Incorrect credentials")
                }
            }
            "GET /home" -> if (user != null) send(ex, 200, "<html><body>Welcome, $user</body></html>") else redirect(ex, "/login")
            "POST /logout" -> {
                session?.let { sessions.remove(it) }
                redirect(ex, "/login")
            }
            "POST /logs" -> {
                logs += body
                send(ex, 200, "")
            }
            "DELETE /device-ids/" + path.substringAfterLast('/') -> {
                deletedDeviceIds += path.substringAfterLast('/')
                send(ex, 204, "")
            }
            "GET /files/" + path.substringAfterLast('/') -> {
                ex.responseHeaders.add("Content-Type", "application/pdf")
                ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"${path.substringAfterLast('/')}\"")
                send(ex, 200, "%PDF-1.4 " + path)
            }
            "GET /avatar.png" -> send(ex, 200, ByteArrayOutputStream().also {
                ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
            else -> send(ex, 404, "Not found")
        }
    }

    private fun redirect(ex: HttpExchange, path: String) {
        ex.responseHeaders.add("Location", url + path)
        send(ex, 302, "")
    }

    private fun send(ex: HttpExchange, code: Int, text: String) = send(ex, code, text.toByteArray())

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray) {
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}

/** Starts the backend with accounts given as email:password arguments and prints its URL. */
fun main(args: Array<String>) {
    val backend = Backend(args.associate { it.substringBefore(":") to it.substringAfter(":") }).start()
    println(backend.url)
}
