// Part of the stand-in for the app's server: one request, its query and form fields read into one map.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    /** The address at which this server was reached, like http://127.0.0.1:8080. */
    public final String origin;
    private final Map<String, String> params = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    /** The field's value, "" when it was not sent. */
    public String get(String name) {
        return params.getOrDefault(name, "");
    }

    /** Whether the field was sent at all, even empty. */
    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The field as a number, -1 when it is missing or not a number. */
    public int getInt(String name) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
