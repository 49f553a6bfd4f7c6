package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Stand-in for the web search the dictionary's random text uses: it looks for the quoted phrase
 * of q, ignoring case, in the lines of stubs/corpus.txt and answers a result page in the shape
 * CorrectionAdapter.searchGoogle reads, one result block a matching line.
 */
final class SearchServer implements HttpHandler {
    private static final File CORPUS = new File("stubs/corpus.txt");

    public void handle(HttpExchange exchange) throws IOException {
        String q = LocalServer.queryValue(exchange.getRequestURI().getRawQuery(), "q");
        if (q == null) {
            LocalServer.send(exchange, 400, new byte[0]);
            return;
        }
        String phrase = q.replace("\"", "").toLowerCase(Locale.ROOT);
        StringBuilder page = new StringBuilder("<html><body>");
        for (String line : Files.readAllLines(CORPUS.toPath(), StandardCharsets.UTF_8)) {
            if (!phrase.isEmpty() && line.toLowerCase(Locale.ROOT).contains(phrase)) {
                page.append("<div class=\"g\"><div class=\"s\"><div class=\"f\">corpus.txt</div>")
                        .append(line.replace("&", "&amp;").replace("<", "&lt;"))
                        .append("<br></div></div>");
            }
        }
        page.append("</body></html>");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        LocalServer.send(exchange, 200, page.toString().getBytes(StandardCharsets.UTF_8));
    }
}
