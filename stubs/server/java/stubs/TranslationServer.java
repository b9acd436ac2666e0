// Stand-in for the translation page (Google's mobile translate page) and the app's marker server, neither
// reachable here: a small HTTP server on 127.0.0.1. The page (/m) answers sl, tl and q with HTML in which
// the translation follows class="t0"> and the transliteration, where the glossary has one, follows
// class="o1">. It translates word by word from stubs/server/glossary.tsv (unknown words unchanged). The
// marker path (/classes) answers the two markers as JSON. start() points translate.url and classes.url at it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}']+");
    private static TranslationServer running;

    private final HttpServer server;
    private final Map<String, String[]> glossary = new HashMap<>();

    private TranslationServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/glossary.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length >= 3) {
                glossary.put(f[0] + "\t" + f[1].toLowerCase(Locale.ROOT), f);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m", this::page);
        server.createContext("/classes", exchange ->
                send(exchange, "application/json", "{\"lang1\": \"class=\\\"t0\\\">\", \"lang2\": \"class=\\\"o1\\\">\"}"));
        server.start();
    }

    /** Starts the server once and points the app's translate.url and classes.url settings at it. */
    public static synchronized void start() throws IOException {
        if (running == null) {
            running = new TranslationServer();
            String base = "http://127.0.0.1:" + running.server.getAddress().getPort();
            System.setProperty("translate.url", base + "/m");
            System.setProperty("classes.url", base + "/classes");
        }
    }

    private void page(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.getOrDefault("q", "");
        String lang = query.getOrDefault("tl", "");
        StringBuilder translation = new StringBuilder();
        StringBuilder transliteration = new StringBuilder();
        boolean hasTransliteration = false;
        int last = 0;
        for (Matcher words = WORD.matcher(text); words.find(); last = words.end()) {
            String gap = text.substring(last, words.start());
            String[] entry = glossary.get(lang + "\t" + words.group().toLowerCase(Locale.ROOT));
            hasTransliteration |= entry != null && entry.length > 3;
            translation.append(gap).append(entry == null ? words.group() : entry[2]);
            transliteration.append(gap).append(entry == null ? words.group() : entry[entry.length > 3 ? 3 : 2]);
        }
        translation.append(text.substring(last));
        transliteration.append(text.substring(last));
        send(exchange, "text/html; charset=UTF-8", "<html><body><div class=\"t0\">" + escape(translation)
                + "</div>" + (hasTransliteration ? "<div class=\"o1\">" + escape(transliteration) + "</div>" : "")
                + "</body></html>");
    }

    private static String escape(CharSequence text) {
        return text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
