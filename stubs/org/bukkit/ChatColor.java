package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    GOLD, DARK_RED;

    @Override
    public String toString() { return this == GOLD ? "§6" : "§4"; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Lowercase codes only; Bukkit also translates uppercase ones.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "§");
    }
}
