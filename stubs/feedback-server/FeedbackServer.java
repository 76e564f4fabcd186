/*
 * Stand-in for the app's feedback server, which can't be had here. Plain Java, no framework:
 * receives FeedbackApi's form POST at /feedback, appends each feedback (user id, content, contact,
 * sence) as one tab-separated line to a file, and answers {"result":"success"}, or
 * {"result":"fail"} when the content is empty. It listens on 127.0.0.1 only.
 *
 * Start: java stubs/feedback-server/FeedbackServer.java [port, default 8089] [file, default feedback.txt]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "feedback.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/feedback", exchange -> handle(exchange, file));
        server.start();
        System.out.println("feedback server on http://127.0.0.1:" + port + "/ storing to " + file.toAbsolutePath());
    }

    private static void handle(HttpExchange exchange, Path file) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String content = form.getOrDefault("content", "");
        String result = "fail";
        if (!content.trim().isEmpty()) {
            String line = String.join("\t", clean(form.get("userid")), clean(content),
                    clean(form.get("contact")), clean(form.get("sence"))) + "\n";
            synchronized (FeedbackServer.class) {
                Files.write(file, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            result = "success";
        }
        byte[] body = ("{\"result\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Keeps a field on its line: tabs and line breaks become spaces. */
    private static String clean(String value) {
        return value == null ? "" : value.replaceAll("[\\t\\r\\n]", " ");
    }
}
