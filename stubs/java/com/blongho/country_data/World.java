// Stand-in for the World country data library (not served by any registry here): a small working
// replacement that reads countries.tsv (shipped in stubs/data) once and looks countries up by name,
// alpha-2 or alpha-3 code, ignoring case. An unknown name gives the world entry with the world flag.
// Flags are placeholders: one image for every country, another for the world.
package com.blongho.country_data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class World {
    private static final Map<String, Country> countries = new HashMap<>();
    private static final Country world = new Country("World", "", "", 0, 0, "", 0, "", null, R.drawable.world_flag);

    private World() {
    }

    public static synchronized void init(Context context) {
        if (!countries.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                World.class.getClassLoader().getResourceAsStream("countries.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                Currency currency = f[8].isEmpty() ? null : new Currency(f[8], f[9], f[10]);
                Country country = new Country(f[0], f[1], f[2], Integer.parseInt(f[3]), Double.parseDouble(f[4]),
                        f[5], Long.parseLong(f[6]), f[7], currency, R.drawable.country_flag);
                for (String key : new String[]{f[0], f[1], f[2]}) {
                    countries.put(key.toLowerCase(Locale.ROOT), country);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("countries.tsv unreadable", e);
        }
    }

    public static int getWorldFlag() {
        return world.getFlagResource();
    }

    public static int getFlagOf(String nameOrCode) {
        return getCountryFrom(nameOrCode).getFlagResource();
    }

    public static Country getCountryFrom(String nameOrCode) {
        Country country = nameOrCode == null ? null : countries.get(nameOrCode.trim().toLowerCase(Locale.ROOT));
        return country == null ? world : country;
    }
}
