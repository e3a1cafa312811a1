/*
 * Runs one background job per instance and can be passed wherever a () -> Unit is expected. The
 * knock job reads cores and candidates from Api and writes one summary line to LinkState2's log.
 * The update job publishes a version and URL pair to LinkState2.tailnetState. Exceptions are
 * swallowed by runCatching, so a failure shows up only as a "-" entry or as no update.
 */
package app.download

import app.link.LinkConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Tarefas do link escolhidas por [id]: 0 bate (knock) em cada core e registra o
 * resultado, 1 consulta o manifesto de atualização e qualquer outro valor chama
 * [CoreManager.refreshReach] com `false`.
 */
class LinkTask(val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val results = Api.cores.mapNotNull { c ->
                    if (Api.isDemo(c)) return@mapNotNull null
                    // A candidate with a matching id takes precedence over the core's own host. A
                    // core with no candidate is skipped if its host is already a tailnet IP or if
                    // tailnetUrl returns null.
                    val cand = Api.candidates.firstOrNull { k -> k.id == c.id }
                    val base = when {
                        cand != null -> "https://${cand.host}:${cand.port}"
                        !Api.isTailnetIp(c.host) -> Api.tailnetUrl(c.host, c.port)
                        else -> return@mapNotNull null
                    } ?: return@mapNotNull null
                    // Código HTTP e se a resposta confirmou "ok"; null se o knock falhou.
                    val knock = runCatching {
                        val client = LinkConfig(false, c.pin)
                        val payload = """{"port":4720}""".toByteArray(Charsets.UTF_8)
                        val conn =
                            with(Api) { base.openConnection(client, "POST", "/api/link/knock", c.token, "application/json", payload, connectTimeout = 1500, readTimeout = 2000) }
                        // A null body becomes an empty string, so the entry shows only the status
                        // code.
                        val raw = conn.body?.use { String(it.readBytes(), Charsets.UTF_8) }
                        conn.statusCode to (raw ?: "").contains("\"ok\":true")
                    }.getOrNull()
                    "${c.name} ${knock?.first ?: "-"}${if (knock != null && knock.second) " connecting" else ""}"
                }
                // Demo and skipped cores are left out, so the line reads like "knock: A 200
                // connecting, B -".
                LinkState2.log("knock: " + results.joinToString())
            }
            1 -> {
                runCatching {
                    val conn = URL("https://downloads.example/link/android/update.json").openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    // The connection is disconnected even when reading or parsing throws.
                    val json = try {
                        val body = conn.inputStream.bufferedReader().readText()
                        JSONObject(body)
                    } finally {
                        conn.disconnect()
                    }
                    val url = json.getString("url")
                    val vc = json.getInt("versionCode")
                    // The value is published only when versionCode is above 140017 and the URL
                    // uses https. A missing key makes getString or getInt throw, and the result is
                    // then dropped.
                    if (vc > 140017 && url.startsWith("https://")) {
                        LinkState2.tailnetState.setValue(json.getString("version") to url)
                    }
                }
            }
            else -> Api.refreshReach(false)
        }
    }
}
