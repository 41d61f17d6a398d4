// Stand-in for the app's settings server, which can't be had here: a small HTTP server on
// 127.0.0.1 answering request_for=details&app_package=P with the settings it holds for P, keyed
// "0", as the splash reads them; an unknown package gets {}.
package host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SettingsServer {
    public final Map<String, Map<String, String>> settings = new HashMap<>();
    public HttpServer server;

    public void put(String appPackage, Map<String, String> values) {
        settings.put(appPackage, values);
    }

    /**
     * Starts the server and gives the address the splash asks.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
            Map<String, String> values = "details".equals(query.get("request_for")) ? settings.get(query.get("app_package")) : null;
            byte[] body = new Gson().toJson(values == null ? Collections.emptyMap() : Collections.singletonMap("0", values))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php?";
    }

    public void stop() {
        server.stop(0);
    }
}
