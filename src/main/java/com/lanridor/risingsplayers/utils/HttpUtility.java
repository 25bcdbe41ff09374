/*
 * Opens HTTP connections for GET requests and form-encoded POST requests, and reads replies as
 * lines. Each opened connection is remembered for its thread, so a caller sends a request and then
 * calls readMultipleLinesRespone on that same thread. That read uses the remembered connection and
 * then disconnects it. Opening a new request disconnects the thread's previous connection first. A
 * system property can redirect every request to another origin.
 */
package com.lanridor.risingsplayers.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtility {
    /** The setting that points every request at another origin (scheme, host and port), path and query kept. */
    public static final String SERVER_PROPERTY = "risingsplayers.server";
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Holds one connection per thread: open sets it and disconnect clears it.
     */
    private static final ThreadLocal<HttpURLConnection> connection = new ThreadLocal<>();

    /**
     * The request goes out only when the caller first reads from the connection.
     */
    public static HttpURLConnection sendGetRequest(String requestURL) throws IOException {
        HttpURLConnection httpConn = open(requestURL);
        httpConn.setRequestMethod("GET");
        return httpConn;
    }

    public static HttpURLConnection sendPostRequest(String requestURL, Map<String, String> params, Context context) throws IOException {
        HttpURLConnection httpConn = open(requestURL);
        httpConn.setRequestMethod("POST");
        httpConn.setDoOutput(true);
        httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        StringBuilder body = new StringBuilder();
        // Pairs are URL-encoded in UTF-8 and joined with '&'. A null value is sent empty, so
        // {name: null, id: "7"} becomes "name=&id=7" in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // Writing the body sends the request; closing the writer closes the output stream before
        // the reply is read.
        try (Writer writer = new OutputStreamWriter(httpConn.getOutputStream(), "UTF-8")) {
            writer.write(body.toString());
        }
        return httpConn;
    }

    /**
     * Throws IOException unless this thread sent a request first. Returns the body as lines
     * without their terminators.
     */
    public static String[] readMultipleLinesRespone() throws IOException {
        HttpURLConnection httpConn = connection.get();
        if (httpConn == null) {
            throw new IOException("Connection is not established.");
        }
        List<String> response = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        } finally {
            // The connection is dropped whether reading succeeds or fails, so a second call
            // throws.
            disconnect();
        }
        return response.toArray(new String[0]);
    }

    public static void disconnect() {
        HttpURLConnection httpConn = connection.get();
        if (httpConn != null) {
            httpConn.disconnect();
            connection.remove();
        }
    }

    private static HttpURLConnection open(String requestURL) throws IOException {
        // Drops any connection this thread left open before it is replaced.
        disconnect();
        URL url = new URL(requestURL);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            // getFile keeps the path and query, so a request for /api/Tournament?id=1 goes to the
            // property's origin followed by /api/Tournament?id=1.
            url = new URL(server + url.getFile());
        }
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        // Every request gets caching off and 15-second connect and read timeouts.
        httpConn.setUseCaches(false);
        httpConn.setConnectTimeout(TIMEOUT_MILLIS);
        httpConn.setReadTimeout(TIMEOUT_MILLIS);
        connection.set(httpConn);
        return httpConn;
    }
}
