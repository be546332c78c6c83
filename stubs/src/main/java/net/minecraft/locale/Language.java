// Stand-in for the host (Minecraft): English text of translation keys, from assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Map<String, String> table;

    /**
     * Only en_us files are read, once, with later files overriding earlier keys, while the game
     * follows the player's chosen language.
     */
    public static synchronized String get(String key) {
        if (table == null) table = load();
        return table.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                File[] namespaces = new File(roots.nextElement().toURI()).listFiles();
                for (File ns : namespaces == null ? new File[0] : namespaces) {
                    File file = new File(ns, "lang/en_us.json");
                    if (!file.isFile()) continue;
                    try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                        map.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return map;
    }
}
