package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in host on this machine for the two servers the app calls and that can't be had here:
 * the vendor's voice server (VoiceServer, under /~vendor/) and the web search (SearchServer,
 * under /search). One HTTP server on 127.0.0.1:80 answers both; the tests' hosts file
 * (-Djdk.net.hosts.file) points both host names at it.
 */
public final class LocalServer {
    private static final String STARTED = "standin.LocalServer.started";

    /** Starts the server once in this JVM; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/~vendor/", new VoiceServer());
        server.createContext("/search", new SearchServer());
        server.start();
        System.setProperty(STARTED, "yes");
    }

    static String queryValue(String query, String name) throws IOException {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    static void send(com.sun.net.httpserver.HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
