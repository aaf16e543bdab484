package net.minecraft.network.chat.contents;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.ComponentContents;
import net.minecraftforge.fml.ModList;

// Stand-in for Minecraft's TranslatableContents: a language key, shown in English from the
// assets/<modid>/lang/en_us.json of each loaded mod; a key that no file holds shows as itself.
public class TranslatableContents implements ComponentContents {
    private static Map<String, String> english;
    private final String key;

    public TranslatableContents(String key) {
        this.key = key;
    }

    // getKey
    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        return language().getOrDefault(key, key);
    }

    // Read once, on the first text shown, when the host has marked the mods present
    private static synchronized Map<String, String> language() {
        if (english != null) return english;
        english = new HashMap<>();
        ClassLoader loader = TranslatableContents.class.getClassLoader();
        try {
            for (String modId : ModList.get().ids()) {
                for (URL file : Collections.list(loader.getResources("assets/" + modId + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            english.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return english;
    }
}
