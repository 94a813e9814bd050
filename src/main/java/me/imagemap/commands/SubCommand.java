/*
 * Contract for im subcommands; perform receives the whole argument array, with the subcommand name
 * still at index 0.
 */
package me.imagemap.commands;

import org.bukkit.entity.Player;

public abstract class SubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract String getPermissionNode();

    public abstract void perform(Player p, String[] args);
}
