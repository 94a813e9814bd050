/*
 * Handles a standalone command whose only action is reloading the plugin's main configuration; the
 * language file is left as it is.
 */
package me.imagemap.commands;

import me.imagemap.ImageMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class OtherCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // All three conditions must hold. Otherwise false is returned, which makes Bukkit show the
        // command's usage message.
        if(args.length > 0 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("imagemap.reload")) {
            try {
                ImageMap.plugin.reloadConfig();
                sender.sendMessage(ChatColor.GOLD + "[IM] Configuration reloaded successfully.");
                return true;
            } catch (Exception e) {
                // A failure is printed to the console and also reported to the sender, and
                // returning true still suppresses the usage message.
                System.out.println(e);
                sender.sendMessage(ChatColor.DARK_RED + "[IM] Failed to reload config! Check console for details.");
                return true;
            }
        }

        return false;
    }
}
