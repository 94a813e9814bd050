package org.bukkit;

import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.map.MapView;

// Stand-in for Bukkit's static calls; every map id is known, as if saved.
public final class Bukkit {

    static final TreeMap<Integer, MapView> maps = new TreeMap<>();
    private static final CommandSender console = new CommandSender("CONSOLE", true);

    public static MapView createMap(World world) { return getMap(maps.isEmpty() ? 0 : maps.lastKey() + 1); }

    /**
     * An unknown id makes a new view here, where Bukkit returns null.
     */
    public static MapView getMap(int id) { return maps.computeIfAbsent(id, MapView::new); }

    public static CommandSender getConsoleSender() { return console; }
}
