package org.bukkit;

// Stand-in for Bukkit's World.
public class World {
}
