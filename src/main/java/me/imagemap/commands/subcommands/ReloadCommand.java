/*
 * Subcommand that reloads both the plugin's main configuration and the language configuration,
 * then reports the outcome to the player.
 */
package me.imagemap.commands.subcommands;

import me.imagemap.ImageMap;
import me.imagemap.commands.SubCommand;
import me.imagemap.data.Locale;
import me.imagemap.utils.LanguageConfig;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ReloadCommand extends SubCommand {

    /**
     * lang and prefix are captured when the object is built. perform sends its messages through
     * this captured lang reference and does not add the prefix.
     */
    FileConfiguration lang = LanguageConfig.getLangConfig();
    String prefix = ChatColor.translateAlternateColorCodes('&', ImageMap.plugin.getConfig().getString("prefix"));

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.RELOAD_COMMAND_DESCRIPTION)));
    }

    @Override
    public String getSyntax() {
        return "/im reload";
    }

    @Override
    public String getPermissionNode() {
        return "imagemap.reload";
    }

    @Override
    public void perform(Player p, String[] args) {

        // The main config is reloaded first. If that throws, the language reload is skipped and
        // the failure message is sent instead.
        try {
            ImageMap.plugin.reloadConfig();
            LanguageConfig.reloadLangConfig();
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',  lang.getString(Locale.getLocale(Locale.RELOAD_SUCCESSFUL))));
        } catch (Exception e) {
            e.printStackTrace();


            p.sendMessage(ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.RELOAD_FAILED))));
        }
    }
}
