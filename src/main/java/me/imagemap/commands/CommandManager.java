/*
 * Routes the im command: senders that are not players go to OtherCommands, and players are matched
 * on the first argument against the subcommands, ignoring case, then checked for that subcommand's
 * permission. With no argument or an unknown one, the player gets each subcommand's syntax and
 * description.
 */
package me.imagemap.commands;

import java.util.List;

import me.imagemap.commands.subcommands.CreateCommand;
import me.imagemap.commands.subcommands.ReloadCommand;
import me.imagemap.data.Locale;
import me.imagemap.utils.LanguageConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.*;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    List<SubCommand> subCommands = List.of(new CreateCommand(), new ReloadCommand());

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player p)) {
            return new OtherCommands().onCommand(sender, cmd, label, args);
        }

        for (SubCommand subCommand : subCommands) {
            if (args.length > 0 && args[0].equalsIgnoreCase(subCommand.getName())) {
                if (p.hasPermission(subCommand.getPermissionNode())) {
                    subCommand.perform(p, args);
                } else {
                    // The text comes from lang.yml under the key that Locale gives, with & color
                    // codes turned into section-sign codes.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', LanguageConfig.getLangConfig().getString(Locale.getLocale(Locale.NO_PERMISSION_FOR_COMMAND))));
                }
                // Returns true for a denial too, so no usage text follows.
                return true;
            }
        }

        // The usage lines come out in the order of the subCommands list.
        for (SubCommand subCommand : subCommands) {
            p.sendMessage(subCommand.getSyntax() + " - " + subCommand.getDescription());
        }
        return true;
    }
}
