// Stand-in for the JSON file host: a static file server on 127.0.0.1 that serves stubs/api (the three JSON
// files at the paths BaseApiService names, and the images their rows point at). Compiled with the tests only.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {
    /** The rows of stubs/api name this port in their image URLs. */
    public static final int PORT = 18765;
    public static final String URL = "http://127.0.0.1:" + PORT + "/";
    private static final Path ROOT = Paths.get("stubs/api").toAbsolutePath().normalize();

    /** Starts the server once in this JVM and points the app's API at it (the twibbon.api property). */
    public static synchronized void start() throws IOException {
        if (System.getProperty("twibbon.api") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(ROOT) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        file.toString().endsWith(".json") ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("twibbon.api", URL);
    }
}
