package app.download;

import java.io.InputStream;
import java.util.LinkedHashMap;

public final class HttpResponse {
    public final InputStream body;
    public final int statusCode;
    public final LinkedHashMap headers;

    public HttpResponse(int statusCode, LinkedHashMap linkedHashMap, InputStream inputStream) {
        this.statusCode = statusCode;
        this.headers = linkedHashMap;
        this.body = inputStream;
    }
}
