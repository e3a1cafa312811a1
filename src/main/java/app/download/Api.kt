/*
 * Keeps the saved cores and the current selection as observable Compose state, stores them in a
 * JSON file, and works out which network route reaches the selected core. resolveRoute probes
 * endpoints in a fixed order and caches the first that proves to be the selected core in
 * activeRoute. It reports the kind of route through selectedToken. A loopback proxy from
 * ensureProxy checks a session cookie on each local HTTP request and forwards it over HTTPS to
 * that route. Any failed forward clears activeRoute, so the next request resolves again; request
 * gives in-app callers the same routing, and resolveNext feeds NSD resolution one service at a
 * time.
 */
package app.download

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.link.LinkConfig
import app.route.ResolvedRoute
import com.tortarix.infinitycore.mobile.R
import com.tortarix.infinitylink.Tailnet
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.thread

object Api {

    /**
     * Observable list of saved profiles; addCore and removeCore call saveCores after changing it.
     */
    @JvmField
    val cores = mutableStateListOf<CoreProfile>()
    /**
     * Core that every route lookup targets; its id is written as "use" in cores.json, and null
     * makes resolveRoute and refreshReach return at once.
     */
    @JvmField
    val selectedCore = mutableStateOf<CoreProfile?>(null)
    /**
     * Holds the kind of route last found ("lan", "tailnet" or "web"), "none" after the proxy fails
     * to resolve one, and is cleared whenever a lookup starts over or fails.
     */
    @JvmField
    val selectedToken = mutableStateOf("")
    // The pairing form's message (null = none).
    @JvmField
    val pendingState = mutableStateOf<String?>(null)
    /**
     * Locally discovered devices; resolveRoute tries one whose id matches the selected core but
     * whose host differs from the stored host.
     */
    @JvmField
    val candidates = mutableStateListOf<DiscoveredDevice>()

    /**
     * Set by loadCores; while null, errorPage shows empty texts and the extra /api/host fields and
     * the downloads hook are skipped.
     */
    @JvmField
    var appContext: Context? = null
    
    @JvmField
    var nsdManager: NsdManager? = null
    @JvmField
    var nsdListener: ServiceDiscoveryListener? = null
    /**
     * Services waiting to be resolved; the queue's monitor also guards resolving, so resolveNext
     * starts no new resolve while one is marked running.
     */
    @JvmField
    val resolveQueue = ArrayDeque<NsdServiceInfo>()
    @JvmField
    var resolving = false
    /**
     * Maps "ip:port" to the local port that Tailnet.dial returned; only positive ports are stored,
     * and every access goes through synchronized(dialCache).
     */
    val dialCache = HashMap<String, Int>()
    
    /**
     * Incremented by each refreshReach call, which hands the new value to the PathRetryTask it
     * starts.
     */
    @Volatile
    @JvmField
    var reachCounter = 0

    // Cookie value that clients of the local proxy have to present.
    @JvmField
    val sessionSecret: String = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /**
     * Used by probeId to run RemoteLoadTask on the main looper.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Port that the system picked when ensureProxy bound port 0; it is 0 until the first bind and
     * changes on every rebind.
     */
    @JvmField
    @Volatile var proxyPort = 0
    var proxySocket: ServerSocket? = null
    var proxyThread: Thread? = null

    @JvmStatic
    fun pinOf(cert: X509Certificate): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(cert.publicKey.encoded)
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    @JvmStatic
    fun isDemo(core: CoreProfile): Boolean = core.host == "demo.core-host.example" && core.pin.isEmpty()

    @JvmStatic
    fun loadCores(ctx: Context) {
        appContext = ctx.applicationContext
        cores.clear()
        val doc = runCatching { JSONObject(File(ctx.noBackupFilesDir, "cores.json").readText()) }.getOrNull()
        if (doc != null) {
            val list = doc.optJSONArray("cores")
            for (i in 0 until (list?.length() ?: 0)) runCatching { cores.add(parseCore(list!!.getJSONObject(i))) }
            selectedCore.value = cores.find { it.id == doc.optString("use") } ?: cores.firstOrNull()
            return
        }
        val legacy = runCatching { parseCore(JSONObject(File(ctx.noBackupFilesDir, "core.json").readText())) }.getOrNull()
        if (legacy != null) { cores.add(legacy); selectedCore.value = legacy; saveCores(ctx); File(ctx.noBackupFilesDir, "core.json").delete() }
    }

    /**
     * Every field is required, so a missing key throws and loadCores drops that one entry.
     */
    fun parseCore(json: JSONObject) = CoreProfile(
        json.getString(""), json.getString("name"), json.getString("host"),
        json.getInt("port"), json.getString("pin"), json.getString("token")
    )

    @JvmStatic
    fun saveCores(ctx: Context) {
        val arr = JSONArray()
        cores.forEach { arr.put(JSONObject().put("", it.id).put("name", it.name).put("host", it.host)
            .put("port", it.port).put("pin", it.pin).put("token", it.token)) }
        File(ctx.noBackupFilesDir, "cores.json").writeText(
            JSONObject().put("use", selectedCore.value?.id ?: "").put("cores", arr).toString()
        )
    }

    @JvmStatic
    fun addCore(ctx: Context, core: CoreProfile) {
        val i = cores.indexOfFirst { it.id == core.id }
        if (i >= 0) cores[i] = core else cores.add(core)
        selectedCore.value = core
        activeRoute = null
        selectedToken.value = ""
        saveCores(ctx)
        refreshReach()
    }

    @JvmStatic
    fun removeCore(ctx: Context, core: CoreProfile) {
        val id = core.id
        val appCtx = ctx.applicationContext
        thread(name = "downloads-forget") { OpenUrlTask(appCtx, id, 0).invoke() }
        cores.removeAll { it.id == core.id }
        // Only removing the selected core moves the selection, to the first remaining core or to
        // null.
        if (selectedCore.value?.id == core.id) {
            selectedCore.value = cores.firstOrNull()
            activeRoute = null
            selectedToken.value = ""
        }
        saveCores(ctx)
        refreshReach()
    }

    /**
     * Volatile because request, proxy client threads and the profile methods read and reset it
     * from different threads.
     */
    @Volatile
    @JvmField
    var activeRoute: ResolvedRoute<String, LinkConfig, String, String>? = null

    @JvmStatic
    fun request(method: String, target: String, body: String? = null, readTimeout: Int = 30000): StreamResult? {
        val savedToken = selectedToken.value
        val route = activeRoute ?: resolveRoute().also { activeRoute = it } ?: run { selectedToken.value = savedToken; return null }
        if (route.mode == "web") return null
        return runCatching {
            val conn = route.url.openConnection(route.config, method, target, route.token,
                contentType = body?.let { "application/json" }, body = body?.toByteArray(), readTimeout = readTimeout)
            StreamResult(conn.statusCode, conn.body)
        }.getOrNull() ?: run { activeRoute = null; null }
    }

    @JvmStatic
    fun String.openConnection(
        config: LinkConfig,
        method: String,
        path: String,
        token: String?,
        contentType: String?,
        body: ByteArray?,
        headers: Map<String, String> = emptyMap(),
        connectTimeout: Int = 5000,
        readTimeout: Int
    ): HttpResponse {
        val conn = URL(this + path).openConnection() as HttpsURLConnection
        // Pinned cores get their own socket factory and hostname check.
        if (!config.systemTrust) {
            conn.sslSocketFactory = config.socketFactory as SSLSocketFactory
            conn.hostnameVerifier = CertHostnameVerifier(config)
        }
        conn.requestMethod = method
        conn.connectTimeout = connectTimeout
        conn.readTimeout = readTimeout
        conn.useCaches = false
        if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
        if (contentType != null) conn.setRequestProperty("Content-Type", contentType)
        for ((key, value) in headers) conn.setRequestProperty(key, value)
        // The body is sent only for methods other than GET and HEAD, in fixed-length mode so it
        // goes out with a Content-Length header.
        if (body != null && method != "GET" && method != "HEAD") {
            conn.doOutput = true
            conn.setFixedLengthStreamingMode(body.size)
            conn.outputStream.use { it.write(body) }
        }
        // Reading the status sends the request; for 400 and above the body comes from errorStream,
        // which can be null when the server sent no body.
        val statusCode = conn.responseCode
        val responseHeaders = LinkedHashMap<String, List<String>>()
        // HttpURLConnection lists the status line under a null key, which is skipped here.
        for ((key, value) in conn.headerFields) {
            if (key != null) responseHeaders[key] = value
        }
        val stream = if (statusCode >= 400) conn.errorStream else conn.inputStream
        return HttpResponse(statusCode, responseHeaders, stream)
    }

    /**
     * The reason phrase is a fixed word; Connection: close with an exact Content-Length lets the
     * client end the read cleanly, and callers return right after it.
     */
    fun OutputStream.writeResponse(code: Int, contentType: String, body: ByteArray) {
        write(("HTTP/1.1 $code X\r\nContent-Type: $contentType\r\nContent-Length: ${body.size}" +
            "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").toByteArray())
        write(body)
        flush()
    }

    @Synchronized
    fun ensureProxy() {
        if (proxySocket?.isClosed == false && proxyThread?.isAlive == true) return
        runCatching { proxySocket?.close() }
        val socket = ServerSocket(0, 50, InetAddress.getByName(""))
        proxySocket = socket
        proxyPort = socket.localPort
        proxyThread = thread(isDaemon = true, name = "remote-proxy") {
            while (!socket.isClosed) {
                // A failed accept, such as the one caused by closing the socket, ends the loop;
                // each client is served on its own thread and closed by use even if handleClient
                // throws.
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(name = "remote-proxy-client") { client.use { c -> runCatching { handleClient(c) } } }
            }
        }
    }

    @JvmStatic
    fun refreshReach(clearRoute: Boolean = false) {
        selectedCore.value ?: return
        if (clearRoute) activeRoute = null
        selectedToken.value = ""
        reachCounter++
        val id = reachCounter
        thread(name = "remote-reach") { PathRetryTask(id).invoke() }
    }

    /**
     * Sends a request with no cookie, which a working proxy must refuse in handleClient. So
     * reading exactly the 12 bytes "HTTP/1.1 403" proves it answers. Connect failures, the 1.5 s
     * read timeout and early end of stream all give false.
     */
    fun isProxyAlive(): Boolean = runCatching {
        Socket().use { s ->
            s.connect(InetSocketAddress("", proxyPort), 1000)
            s.soTimeout = 1500
            s.getOutputStream().write("GET /proxy-check HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
            val buf = ByteArray(12); var got = 0
            while (got < 12) { val n = s.getInputStream().read(buf, got, 12 - got); if (n < 0) break; got += n }
            got == 12 && String(buf, Charsets.UTF_8) == "HTTP/1.1 403"
        }
    }.getOrDefault(false)

    @Synchronized
    fun restartProxyIfStale() {
        ensureProxy()
        if (isProxyAlive()) return
        LinkState2.log("proxy: no answer on $proxyPort \u2014 a new one")
        runCatching { proxySocket?.close() }
        proxySocket = null
        ensureProxy()
    }

    @JvmStatic
    fun findInfinityCores(): ArrayList<PeerInfo> =
        Tailnet.statusState.value.filterTo(ArrayList()) { it.name.startsWith("infinity-core") }

    /**
     * Returns the id from /lan/hello, or null on any connection, read or JSON failure, using short
     * timeouts so a dead endpoint fails fast. When both id and name are present, RemoteLoadTask is
     * posted as a side effect of the probe.
     */
    fun probeId(url: String, config: LinkConfig): String? {
        val r = runCatching {
            val body = url.openConnection(config, "GET", "/lan/hello", null, null, null,
                connectTimeout = 2500, readTimeout = 3000).body!!.bufferedReader().readText()
            JSONObject(body)
        }.getOrNull() ?: return null
        val id = r.optString("id"); val name = r.optString("name")
        if (id.isNotEmpty() && name.isNotEmpty()) mainHandler.post(RemoteLoadTask(name, 0, id))
        return r.optString("id")
    }

    /**
     * Returns the first route whose probe reports the selected core's id, in this order: the
     * cached route, a matching LAN candidate, the stored host, then online infinity-core peers at
     * other IPs. Each success sets the label to its route kind; a total failure clears it and
     * returns null.
     */
    fun resolveRoute(): ResolvedRoute<String, LinkConfig, String, String>? {
        val core = selectedCore.value ?: return null

        if (!isDemo(core)) {
            val pin = core.pin
            val config = LinkConfig(false, pin)
            val cachedRoute = activeRoute
            // The cached route still costs one probe, so a route that now reaches another core, or
            // none, is replaced instead of trusted.
            if (cachedRoute != null && probeId(cachedRoute.url, cachedRoute.config) == core.id) { selectedToken.value = cachedRoute.mode; return cachedRoute }
            val local = candidates.find { it.id == core.id && it.host != core.host }
            if (local != null && probeId("https://${local.host}:${local.port}", config) == core.id) {
                selectedToken.value = "lan"
                return ResolvedRoute("https://${local.host}:${local.port}", config, core.token, "lan")
            }
            val hostUrl = tailnetUrl(core.host, core.port)
            // A stored host in the tailnet range is labelled tailnet, any other host lan.
            if (hostUrl != null && probeId(hostUrl, config) == core.id) { selectedToken.value = if (isTailnetIp(core.host)) "tailnet" else "lan"; return ResolvedRoute(hostUrl, config, core.token, selectedToken.value) }
            // Peers are tried only while the tailnet reports Running.
            if (Tailnet.getIpAddress() == "Running") {
                val fallbackLocal = Tailnet.statusState.value.filter { it.online && it.name.startsWith("infinity-core") && it.ip != core.host }
                for (p in fallbackLocal) {
                    val url = tailnetUrl(p.ip, core.port) ?: continue
                    if (probeId(url, config) == core.id) { selectedToken.value = "tailnet"; return ResolvedRoute(url, config, core.token, "tailnet") }
                }
            }
            selectedToken.value = ""; return null
        }
        val cloudUrl = "https://${core.host}:${core.port}"
        val cloudConfig = LinkConfig(isDemo(core), core.pin)
        val webRoute = ResolvedRoute(cloudUrl, cloudConfig, core.token, "web")
        // For demo profiles, any non-empty id from host:port is accepted.
        val token = probeId(cloudUrl, cloudConfig)
        if (!token.isNullOrEmpty()) { selectedToken.value = "web"; return webRoute }
        selectedToken.value = ""; return null
    }

    fun isTailnetIp(host: String): Boolean {
        val parts = host.split(*charArrayOf('.'))
        if (parts.size == 4 && parts[0] == "100") {
            val second = parts[1].toIntOrNull() ?: 0
            if (second in 64 until 128) return true
        }
        return false
    }

    @JvmStatic
    fun tailnetUrl(ip: String, port: Int): String? {
        if (!isTailnetIp(ip)) return "https://$ip:$port"
        if (!Tailnet.nativeLoaded || Tailnet.getIpAddress() != "Running") return null
        val p = synchronized(dialCache) { dialCache["$ip:$port"] ?: Tailnet.dial("$ip:$port").also { if (it > 0) dialCache["$ip:$port"] = it } }
        if (p <= 0) return null; return "https://127.0.0.1:$p"
    }

    /**
     * Reads the request head one byte at a time up to a blank line; end of stream or a head over
     * 16 KiB ends the connection with no reply.
     */
    fun handleClient(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val output = client.getOutputStream()
        val head = StringBuilder()
        var lines: List<String>? = null
        while (true) {
            val b = input.read()
            if (b < 0) break
            head.append(b.toChar())
            if (head.endsWith("\r\n\r\n")) { lines = head.trimEnd().split("\r\n"); break }
            if (head.length > 16 * 1024) break
        }
        if (lines == null) return
        val parts = lines[0].split(' ')
        val method = parts.getOrElse(0) { "" }
        val path = parts.getOrElse(1) { "/" }
        // Header names are lower-cased, and a repeated header keeps its last value.
        val headers = lines.drop(1).mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }.toMap()
        val cookie = headers["cookie"]
        // Without the ir session cookie the request gets 403 before any body is read or any route
        // resolved.
        if (cookie == null || cookie.split(';').none { it.trim() == "ir=" + sessionSecret }) { output.writeResponse(403, "text/plain", "forbidden".toByteArray()); return }
        val contentLength = headers["content-length"]?.toIntOrNull() ?: 0
        // Reads up to Content-Length; if the stream ends early, the rest of the array stays
        // zero-filled.
        val requestBody = if (contentLength > 0) ByteArray(contentLength).also { var got = 0; while (got < contentLength) { val n = input.read(it, got, contentLength - got); if (n < 0) break; got += n } } else null
        val route = activeRoute ?: resolveRoute().also { activeRoute = it } ?: run {
            selectedToken.value = "none"
            // Page loads with GET get a 503 HTML error page; other methods and /api/ paths get a
            // JSON 502.
            if (method == "GET" && !path.startsWith("/api/")) { output.writeResponse(503, "text/html; charset=utf-8", errorPage().toByteArray()); return }
            output.writeResponse(502, "application/json", JSONObject().put("error", "${selectedCore.value?.name ?: "The Core"} does not answer").toString().toByteArray()); return
        }
        val stream = path.startsWith("/api/events")
        // Besides Content-Type and the bearer token, only Accept and Range are passed on. Timeouts
        // are 60 s for /api/events, 300 s for other /api/ paths and 20 s otherwise.
        val outcome = runCatching { val accept = listOfNotNull(headers["accept"]?.let { "Accept" to it }, headers["range"]?.let { "Range" to it }).toMap()
            route.url.openConnection(route.config, method, path, route.token, headers["content-type"], requestBody, accept,
                readTimeout = if (stream) 60000 else if (path.startsWith("/api/")) 300000 else 20000) }
        // A failed forward drops the cached route and the label, so the next request resolves
        // again.
        val result = outcome.getOrElse {
            activeRoute = null; selectedToken.value = ""
            if (method == "GET" && !path.startsWith("/api/") && headers["accept"]?.contains("text/html") == true) { output.writeResponse(503, "text/html; charset=utf-8", errorPage().toByteArray()); return }
            output.writeResponse(502, "application/json", JSONObject().put("error", "${selectedCore.value?.name ?: "The Core"} does not answer (${it.message})").toString().toByteArray()); return
        }
        val contentType = result.headers["Content-Type"]?.firstOrNull() ?: "application/octet-stream"
        // A successful /api/host reply is rebuilt with local fields added; a body that isn't valid
        // JSON becomes an empty object.
        if (path.startsWith("/api/host") && result.statusCode == 200) {
            val host = runCatching { JSONObject(result.body!!.bufferedReader().use { it.readText() }) }.getOrNull() ?: JSONObject()
            host.put("local", false).put("app", "Infinity Link 14.0-beta17")
            appContext?.let { ctx -> host.put("link", LinkState2.getDeviceId(ctx)).put("downloads", DownloadSync.isEnabled(ctx) && route.mode != "web") }
            output.writeResponse(200, "application/json", host.toString().toByteArray())
            return
        }
        // Passes on only these response headers, each with its first value.
        val extraHeader = listOf("Cache-Control", "Content-Disposition", "Content-Length", "Content-Range", "Accept-Ranges").mapNotNull { h -> result.headers[h]?.firstOrNull()?.let { h to it } }.joinToString("") { "${it.first}: ${it.second}\r\n" }
        output.write(("HTTP/1.1 ${result.statusCode} X\r\nContent-Type: $contentType\r\n$extraHeader${if (stream) "Cache-Control: no-cache\r\n" else ""}Connection: close\r\n\r\n").toByteArray())
        output.flush()
        // The body is copied in 64 KiB blocks; for /api/events each block is flushed at once so
        // events reach the client as they arrive.
        result.body?.use { b -> val buf = ByteArray(65536); while (true) { val n = b.read(buf); if (n < 0) break; output.write(buf, 0, n); if (stream) output.flush() } }
        output.flush()
        // Runs only after the whole response has been written.
        if (method == "POST" && path.startsWith("/api/downloads")) { appContext?.let { DownloadSync.start(it) } }
    }

    /**
     * A demo core gets not_reachable whenever the tailnet is not Running, and any other core gets
     * not_on_network; with Running, every core gets not_reachable. The retry button reloads the
     * page through the proxy.
     */
    fun errorPage(): String {
        val ctx = appContext
        val name = selectedCore.value?.name ?: "Infinity Core"
        val statusRes = when { Tailnet.getIpAddress() != "Running" -> if (selectedCore.value?.let { isDemo(it) } == true) R.string.not_reachable else R.string.not_on_network; else -> R.string.not_reachable }
        val statusText = Html.escapeHtml(ctx?.getString(statusRes, *emptyArray<Any>()) ?: "")
        val retryText = Html.escapeHtml(ctx?.getString(R.string.try_again, *emptyArray<Any>()) ?: "")
        return """<!doctype html><html><head><meta name="viewport" content="width=device-width,initial-scale=1"><style>
body{margin:0;min-height:100vh;display:flex;align-items:center;justify-content:center;background:#141416;color:#fff;
font:16px/1.45 system-ui,sans-serif}main{max-width:320px;padding:24px;text-align:center}
h1{font:600 24px/1.25 Georgia,serif;margin:0 0 10px}p{color:rgba(255,255,255,.78);margin:0 0 24px}
button{width:100%;height:52px;border:0;border-radius:26px;background:#D4AF37;color:#1B1400;font:600 17px system-ui}
</style></head><body><main><h1>${Html.escapeHtml(name)}</h1><p>$statusText</p>
<button onclick="location.reload()">${retryText}</button></main></body></html>"""
    }

    @JvmStatic
    fun resolveNext() {
        val mgr = nsdManager ?: return
        val next: NsdServiceInfo
        synchronized(resolveQueue) {
            if (resolving || resolveQueue.isEmpty()) return
            next = resolveQueue.removeFirst()
            resolving = true
        }
        mgr.resolveService(next, NsdResolveListener())
    }
}
