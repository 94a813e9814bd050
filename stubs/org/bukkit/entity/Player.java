package org.bukkit.entity;

import java.util.*;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's Player, also answering for its inventory.
public class Player extends CommandSender {

    private final List<ItemStack> items = new ArrayList<>();

    public Player(String name) { super(name, false); }

    /**
     * Derived from the name, unlike Bukkit's account-based id.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }

    public World getWorld() { return new World(); }

    public Player getInventory() { return this; }

    public ItemStack[] getContents() {
        items.removeIf(item -> item.getAmount() <= 0);
        return items.toArray(new ItemStack[0]);
    }

    public void addItem(ItemStack item) { items.add(item); }

    public void updateInventory() {}
}
