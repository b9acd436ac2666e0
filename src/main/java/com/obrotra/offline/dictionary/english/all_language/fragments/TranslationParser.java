package com.obrotra.offline.dictionary.english.all_language.fragments;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the translation page for a translation and cuts it out of the page with the two markers that
 * JsonTextParser fetched.
 */
public class TranslationParser {

    /** The translation page: the Java system property translate.url, by default Google's mobile page. */
    static String pageUrl() {
        // The property is read on every call, so a change takes effect on the next request.
        return System.getProperty("translate.url", "https://translate.google.com/m");
    }

    /**
     * Returns the text after nativeMarker up to the next '&lt;', then '+', then the text after
     * alphaMarker likewise; a marker that is null or not on the page gives "". On an exception it
     * returns the exception's toString().
     */
    public String getTranslation(String source, String dest, String text, String nativeMarker, String alphaMarker) {
        try {
            // Only the text is encoded; source and dest go into the query as given, so they must
            // be URL-safe codes.
            URL url = new URL(pageUrl() + "?sl=" + source + "&tl=" + dest + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10)");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            String page = read(connection.getInputStream());
            connection.disconnect();
            // With markers giving "contento" and nothing, the result is "contento+".
            return textAfter(page, nativeMarker) + "+" + textAfter(page, alphaMarker);
        } catch (Exception e) {
            // Errors come back as text, not thrown, so callers get a string such as
            // "java.net.UnknownHostException: ...".
            return e.toString();
        }
    }

    private static String textAfter(String page, String marker) {
        // A null marker is treated like one that is not on the page.
        int start = marker == null ? -1 : page.indexOf(marker);
        if (start < 0) {
            return "";
        }
        start += marker.length();
        // Without a later '<' the text runs to the end of the page: page "x>hola", marker "x>"
        // gives "hola".
        int end = page.indexOf('<', start);
        return page.substring(start, end < 0 ? page.length() : end);
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream; with a non-empty buffer it does not return 0
        // before then.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Always decoded as UTF-8, whatever charset the answer declares.
        return out.toString("UTF-8");
    }
}
