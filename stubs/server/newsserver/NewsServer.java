// Stand-in for the app's news server (not to be had here), run by the tests and the start at the
// app's server_url: it decodes the POSTed field data and answers method_name get_latest with
// {"NEWS_APP": items of its data file}, any other method with an error.
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class NewsServer {

    public static final Path ITEMS = Path.of("stubs/server/news.json");

    /** Serves the items of the given file (a JSON array) at url until stopped. */
    public static HttpServer start(String url, Path items) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            String data = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (field.startsWith("data=")) {
                    data = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                }
            }
            JsonElement method = JsonParser.parseString(new String(Base64.getDecoder().decode(data),
                    StandardCharsets.UTF_8)).getAsJsonObject().get("method_name");
            boolean latest = method != null && method.getAsString().equals("get_latest");
            String reply = latest ? "{\"NEWS_APP\": " + Files.readString(items) + "}"
                    : "{\"error\": \"unknown method_name " + method + "\"}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(latest ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
