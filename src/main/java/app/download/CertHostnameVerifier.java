/*
 * Accepts or rejects a TLS peer by deriving a pin from the first certificate in its chain with
 * Api.pinOf and comparing it with config.peer.pinnedKey. The hostname argument plays no part in
 * the decision.
 */
package app.download;

import app.link.LinkConfig;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import kotlin.jvm.internal.Intrinsics;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Read on every verify call rather than copied, so a key pinned into config.peer after
     * construction applies to the next handshake.
     */
    public final LinkConfig config;

    public CertHostnameVerifier(LinkConfig config) {
        this.config = config;
    }

    // accepts the peer when its leaf certificate matches the pinned key, or when no key is pinned yet
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            Intrinsics.checkNotNullExpressionValue(peerCertificates, "getPeerCertificates(...)");
            // Only the leaf certificate is checked; an empty chain gives null here, which ends as
            // a rejection below.
            Certificate certificate = peerCertificates.length == 0 ? null : peerCertificates[0];
            String pin = certificate instanceof X509Certificate ? Api.pinOf((X509Certificate) certificate) : null;
            // A leaf that is not X.509, or whose pin is null, is refused even when no key has been
            // pinned.
            if (pin == null) {
                return false;
            }
            String pinnedKey = this.config.peer.pinnedKey;
            return pinnedKey == null || pin.equals(pinnedKey);
        } catch (Throwable thrown) {
            // Failures such as an unverified peer leave the method as an unchecked throw instead
            // of a false result.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
