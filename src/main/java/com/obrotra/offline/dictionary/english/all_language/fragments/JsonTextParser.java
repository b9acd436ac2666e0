package com.obrotra.offline.dictionary.english.all_language.fragments;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches the two markers ({"lang1": ..., "lang2": ...}) that cut the translation out of the page,
 * from the marker server named by the Java system property classes.url.
 */
public class JsonTextParser {

    /** Posts the pairs form-encoded; returns the answer's JSON object, or null when unset or on failure. */
    public JSONObject getJsonForText(List<NameValuePair> pairs) {
        String address = System.getProperty("classes.url");
        // An unset or empty property means no marker server, and the caller gets null.
        if (address == null || address.isEmpty()) {
            return null;
        }
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : pairs) {
                // Pairs are joined as name=value with '&', each UTF-8 URL-encoded: ("q", "x y")
                // gives "q=x+y".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connect and read each allow up to 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, and an answer that is not a JSON
            // object makes the parse throw; both return null.
            JSONObject json = new JSONObject(TranslationParser.read(connection.getInputStream()));
            connection.disconnect();
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
