/*
 * Holds the lang.yml messages in static state. setup copies the bundled file only when none exists
 * yet and must run before getLangConfig.
 */
package me.imagemap.utils;

import java.io.File;
import java.io.IOException;

import me.imagemap.ImageMap;

import org.bukkit.configuration.file.*;

public class LanguageConfig {

    private static File file;
    private static FileConfiguration langConfig;

    public static void setup() {
        file = new File(ImageMap.plugin.getDataFolder(), "lang.yml");
        ImageMap.plugin.saveResource("lang.yml", false);
        langConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration getLangConfig() {
        return langConfig;
    }

    public static void reloadLangConfig() throws IOException {
        // Reloads into the same object, so configs already returned by getLangConfig see the new
        // text; IOException goes to the caller.
        langConfig.load(file);
    }
}
