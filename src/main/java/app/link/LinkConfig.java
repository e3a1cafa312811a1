package app.link;

import app.download.PinnedTrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS options for one connection to a core: the system's trust (systemTrust), or a trust manager
 * that accepts only the key with the given pin (any key, recorded, when pin is null).
 */
public final class LinkConfig {
    public final boolean systemTrust;
    public final String pin;
    /** The pinned trust manager; its lastSeenKey is the pin of the key the handshake saw. */
    public final PinnedTrustManager peer;
    public final SSLSocketFactory socketFactory;

    public LinkConfig(boolean systemTrust, String pin) {
        this.systemTrust = systemTrust;
        this.pin = pin;
        if (systemTrust) {
            this.peer = null;
            this.socketFactory = null;
            return;
        }
        this.peer = new PinnedTrustManager(pin);
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{this.peer}, null);
            this.socketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
