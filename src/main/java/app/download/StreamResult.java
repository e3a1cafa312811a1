/*
 * Pairs an integer status code with an InputStream, both fixed at construction.
 */
package app.download;

import java.io.InputStream;

public final class StreamResult {
    public final int statusCode;
    public final InputStream stream;

    public StreamResult(int status, InputStream stream) {
        this.statusCode = status;
        this.stream = stream;
    }
}
