package testutil;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.download.Api;
import app.download.CoreProfile;
import core.CoreStandIn;

/** The core stand-in on this machine's pairing port (8931), one per test JVM, and a core paired with it. */
public final class Cores {
    private static CoreStandIn core;

    private Cores() {}

    /** The running core stand-in, started on first use over a fresh folder. */
    public static synchronized CoreStandIn core() throws Exception {
        if (core == null) core = CoreStandIn.start(Files.createTempDirectory("core-folder"), 8931);
        return core;
    }

    /** Pairs with the stand-in through its /lan/pair and saves and selects it in the app, as a finished pairing does. */
    public static CoreProfile pair(Context context) throws Exception {
        CoreStandIn core = core();
        String reply = post(core, "/lan/pair", "{\"code\":\"" + core.pairingCode + "\",\"name\":\"test\"}");
        CoreProfile profile = new CoreProfile(core.id, core.name, "127.0.0.1", 8931, core.pin,
                new JSONObject(reply).getString("token"));
        Api.addCore(context, profile);
        return profile;
    }

    /** A request to the core from outside the app (trusting its self-signed key). */
    public static String post(CoreStandIn core, String path, String body) throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String type) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String type) {}
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        HttpsURLConnection conn = (HttpsURLConnection) new URL(core.url() + path).openConnection();
        conn.setSSLSocketFactory(tls.getSocketFactory());
        conn.setHostnameVerifier((host, session) -> true);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
