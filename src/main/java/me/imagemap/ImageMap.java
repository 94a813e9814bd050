/*
 * Starts the plugin: it publishes itself in the static plugin field, then loads config, lang.yml,
 * the token table and saved map pictures, registers the im executor and, if enabled, logs in a
 * Discord bot. The later steps read ImageMap.plugin and its data folder, so the assignment has to
 * come first.
 */
package me.imagemap;

import java.util.List;

import me.imagemap.commands.CommandManager;
import me.imagemap.data.ImageManager;
import me.imagemap.database.Database;
import me.imagemap.utils.LanguageConfig;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;

import org.bukkit.plugin.java.JavaPlugin;

public class ImageMap extends JavaPlugin {

    public static ImageMap plugin;
    public static JDA jda;
    public static String CHANNEL_ID;
    public static boolean isDiscordEnabled;
    public static boolean useWhitelist;
    public static List<String> domainWhitelist;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        // Called here after the default file is copied, so the overridden reloadConfig fills the
        // whitelist fields.
        reloadConfig();
        LanguageConfig.setup();
        Database.createTable();
        ImageManager.loadImages();
        getCommand("im").setExecutor(new CommandManager());

        isDiscordEnabled = getConfig().getBoolean("discord.enabled");
        if (isDiscordEnabled) {
            CHANNEL_ID = getConfig().getString("discord.channel-id");
            try {
                jda = JDABuilder.createDefault(getConfig().getString("discord.token")).build();
            } catch (Exception e) {
                getLogger().warning("Discord bot not started: " + e);
                // With the flag cleared and jda still null, onDisable skips the shutdown.
                isDiscordEnabled = false;
            }
        }
    }

    @Override
    public void onDisable() {
        if (jda != null) jda.shutdown();
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        useWhitelist = getConfig().getBoolean("use-whitelist");
        domainWhitelist = getConfig().getStringList("domain-whitelist");
    }
}
