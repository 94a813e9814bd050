package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;

// Stand-in for Bukkit's JavaPlugin; the host sets its fields.
public class JavaPlugin {

    public Server server;
    public File dataFolder;
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public FileConfiguration getConfig() { return config; }

    /**
     * Loads no defaults; Bukkit backs missing keys with the bundled config.yml.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        // Returns silently; Bukkit logs a warning that the file already exists.
        if (file.exists() && !replace) return;
        file.delete();
        try (InputStream in = getClass().getResourceAsStream("/" + name)) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return server; }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void onEnable() {}

    public void onDisable() {}
}
