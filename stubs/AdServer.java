// A stand-in for the ad server, which is not rebuilt here: it serves the item feed (stubs/feed.json,
// its icon URLs pointed back at this server), the icons in stubs/icons/ and takes the stats reports,
// printing each request it gets. Run it with `java stubs/AdServer.java` from the project's root; the
// tests start it themselves.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
    public static final int PORT = 8765;

    public static HttpServer start(Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            System.out.println("ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.equals("/feed")) {
                body = new String(Files.readAllBytes(dir.resolve("feed.json")), StandardCharsets.UTF_8)
                        .replace("${base}", "http://127.0.0.1:" + PORT).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/icons/")) {
                Path icon = dir.resolve("icons").resolve(Paths.get(path).getFileName().toString());
                body = Files.isRegularFile(icon) ? Files.readAllBytes(icon) : null;
            } else if (path.equals("/stats")) {
                body = new byte[0];
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null && body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get("stubs"));
        System.out.println("ad server stand-in on http://127.0.0.1:" + PORT);
    }
}
