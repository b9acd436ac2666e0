/*
 * Serves a fixed HTML page from a local HttpServer, points translate.url at it and checks how
 * TranslationParser.getTranslation cuts text out after two markers, and what it returns when the
 * request fails. The last test checks that JsonTextParser gives null without a usable marker
 * server. serve() and stop() keep translate.url as it was before each test.
 */
package com.obrotra.offline.dictionary.english.all_language.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The parser's rules against a page of known content. */
public class TranslationParserTest {
    /**
     * With marker class="t0"> the part is "hola mundo" and with class="o1"> it is "ola", each
     * ending where its div closes.
     */
    private static final String PAGE = "<div class=\"t0\">hola mundo</div><div class=\"o1\">ola</div>";
    private HttpServer server;
    private String saved;

    @Before
    public void serve() throws Exception {
        saved = System.getProperty("translate.url");
        // Port 0 lets the system pick a free port, which is read back below to build
        // translate.url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/m");
    }

    @After
    public void stop() {
        server.stop(0);
        if (saved == null) {
            System.clearProperty("translate.url");
        } else {
            System.setProperty("translate.url", saved);
        }
    }

    private static String translate(String nativeMarker, String alphaMarker) {
        return new TranslationParser().getTranslation("en", "es", "hello world", nativeMarker, alphaMarker);
    }

    @Test
    public void joinsTheTextAfterEachMarkerWithAPlus() {
        assertEquals("hola mundo+ola", translate("class=\"t0\">", "class=\"o1\">"));
    }

    @Test
    public void missingOrNullMarkerGivesAnEmptyPart() {
        // An absent marker and a null marker both leave the '+' in place, so the result always has
        // two parts, one of them empty.
        assertEquals("hola mundo+", translate("class=\"t0\">", "class=\"x9\">"));
        assertEquals("hola mundo+", translate("class=\"t0\">", null));
        assertEquals("+ola", translate(null, "class=\"o1\">"));
    }

    @Test
    public void failureReturnsTheExceptionText() {
        server.stop(0);
        // Once stopped, the port refuses connections, and the .invalid domain never resolves. In
        // both cases the result starts with the exception's class name, and @After restores
        // translate.url.
        assertTrue(translate("class=\"t0\">", "class=\"o1\">").startsWith("java.net.ConnectException"));
        System.setProperty("translate.url", "http://host.invalid/m");
        assertTrue(translate("class=\"t0\">", "class=\"o1\">").startsWith("java.net.UnknownHostException"));
    }

    @Test
    public void markerServerUnsetOrFailingGivesNull() {
        String classes = System.getProperty("classes.url");
        try {
            System.clearProperty("classes.url");
            assertNull(new JsonTextParser().getJsonForText(new ArrayList<>()));
            // translate.url answers with HTML rather than the marker JSON, so this reaches a
            // server yet must still give null.
            System.setProperty("classes.url", System.getProperty("translate.url"));
            assertNull(new JsonTextParser().getJsonForText(new ArrayList<>()));
        } finally {
            if (classes != null) {
                System.setProperty("classes.url", classes);
            }
        }
    }
}
