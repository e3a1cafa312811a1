/*
 * Holds one HTTP reply: the status code, a LinkedHashMap from header name to value list, which
 * keeps insertion order, and the body stream.
 */
package app.download;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

public final class HttpResponse {
    public final InputStream body;
    public final int statusCode;
    public final LinkedHashMap<String, List<String>> headers;

    public HttpResponse(int statusCode, LinkedHashMap<String, List<String>> linkedHashMap, InputStream inputStream) {
        this.statusCode = statusCode;
        this.headers = linkedHashMap;
        this.body = inputStream;
    }
}
