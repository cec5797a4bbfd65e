// Stand-in for the app's catalogue server (the real one can't be had): serves the sample feed and
// its placeholder images and videos from stubs/catalogue/ on 127.0.0.1, and writes the
// remote-config file that points jsnurlnew2 at the feed.
package stubs.catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class CatalogueServer {
    public final HttpServer server;
    public final Path root;

    private CatalogueServer(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server and writes the remote-config file (system property "edgelighting.remoteconfig"). */
    public static CatalogueServer start() throws IOException {
        Path root = Paths.get(System.getProperty("edgelighting.catalogue.dir", "stubs/catalogue")).toAbsolutePath().normalize();
        CatalogueServer s = new CatalogueServer(root);
        Properties config = new Properties();
        config.setProperty("jsnurlnew2", s.base() + "/feed.json");
        config.setProperty("testadrewvid", "stub-test-ad");
        config.setProperty("FBplaceidnew2", "stub_placement_id");
        config.setProperty("intro_test_timeout_seconds", "5");
        Path file = Files.createTempDirectory("edgelighting").resolve("remoteconfig.properties");
        try (Writer w = Files.newBufferedWriter(file)) {
            config.store(w, "written by CatalogueServer");
        }
        System.setProperty("edgelighting.remoteconfig", file.toString());
        return s;
    }

    /** "http://127.0.0.1:PORT" */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String name = file.getFileName().toString();
        byte[] body = Files.readAllBytes(file);
        String type = "application/octet-stream";
        if (name.endsWith(".json")) {
            // The feed names its files as {base}/...: point them at this server.
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (name.endsWith(".png")) {
            type = "image/png";
        } else if (name.endsWith(".mp4")) {
            type = "video/mp4";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A known length makes HttpServer send Content-Length (ContentLengthTask reads it).
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
