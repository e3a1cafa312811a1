package app.route;

/** A way to the selected core: its base url, TLS options, Bearer token and mode (lan, tailnet, web). */
public final class ResolvedRoute<A, B, C, D> {
    public final A url;
    public final B config;
    public final C token;
    public final D mode;

    public ResolvedRoute(A url, B config, C token, D mode) {
        this.url = url;
        this.config = config;
        this.token = token;
        this.mode = mode;
    }
}
