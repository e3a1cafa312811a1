package app.download;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accepts only a server certificate whose key matches the paired pin; with no pin,
 * any key is accepted and recorded.
 */
public final class PinnedTrustManager implements X509TrustManager {

    /** The pin we expect, or {@code null} to accept any key. */
    public final String pinnedKey;

    /** The pin of the last accepted certificate. */
    public volatile String lastSeenKey;

    public PinnedTrustManager(String pinnedKey) {
        this.pinnedKey = pinnedKey;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("no client certificates");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String key = Api.pinOf(chain[0]);
        if (pinnedKey != null && !key.equals(pinnedKey)) {
            throw new CertificateException("Its key is not the one this app paired with");
        }
        lastSeenKey = key;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
