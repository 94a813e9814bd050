package org.bukkit;

// Stand-in for Bukkit's Material: a few item types.
public enum Material {
    DIAMOND, FILLED_MAP;

    public static Material matchMaterial(String name) {
        try {
            // Only uppercases; Bukkit also turns spaces into underscores.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
