/*
 * Runs one HTTP exchange over HttpURLConnection: params go in the query, or form-encoded in the
 * body for POST; the URL passes through localreddit.Redirect.map, redirects are not followed, and
 * any status is returned, with the error stream read from 400 up.
 */
package net.dean.jraw.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in plumbing for JRAW's HTTP layer: one exchange over HttpURLConnection. Every URL goes
 * through localreddit.Redirect.map, so the local Reddit server answers when dash.server is set.
 */
public final class HttpTransport {
    private HttpTransport() {
    }

    public static final class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** GET sends params in the query; POST sends them form-encoded. */
    public static Response execute(String method, String url, Map<String, String> headers,
                                   Map<String, String> params) throws IOException {
        String query = params == null ? "" : encode(params);
        boolean post = "POST".equals(method);
        String full = !post && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
        HttpURLConnection c = (HttpURLConnection) new URL(localreddit.Redirect.map(full)).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(10000);
        c.setReadTimeout(20000);
        c.setRequestMethod(method);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (post) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                is.transferTo(body);
            }
        }
        c.disconnect();
        return new Response(code, body.toString(StandardCharsets.UTF_8));
    }
}
