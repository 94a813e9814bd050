package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.MapMeta;

// Stand-in for Bukkit's ItemStack.
public class ItemStack {

    private final Material type;
    private int amount;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public MapMeta getItemMeta() { return new MapMeta(); }

    /**
     * Discards the meta; Bukkit stores it on the item.
     */
    public void setItemMeta(MapMeta meta) {}

    @Override
    public String toString() { return type + " x" + amount; }
}
