/*
 * Sends one POST with a UTF-8 body and returns the whole response body decoded as UTF-8. The
 * output stream, the input stream and the connection are each closed in finally blocks, so this
 * happens even when a step throws.
 */
package org.valtelin.aptoassdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求工具
 */
public class HttpClientUtil {

    /**
     * POST请求，type为json时以UTF-8 JSON发送body，返回响应body
     */
    public static String httpclientRequest(String type, String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // For any other type value, no Content-Type is set here.
            if ("json".equals(type)) {
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            }
            OutputStream out = conn.getOutputStream();
            try {
                // A null body throws NullPointerException at this point; the outer finally still
                // disconnects.
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // HttpURLConnection throws IOException here for HTTP error statuses, so only bodies
            // from successful responses are returned.
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // The body is read in 4096-byte chunks until read returns -1, and the whole body
                // is held in memory.
                for (int n; (n = in.read(b)) != -1;) {
                    buf.write(b, 0, n);
                }
                return new String(buf.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

}
