package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;

// Stand-in for Vault's Economy.
public class Economy {

    public final Map<Player, Double> balances = new HashMap<>();

    public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }

    /**
     * Returns nothing, unlike Vault's withdrawPlayer, which returns an EconomyResponse.
     */
    public void withdrawPlayer(Player player, double amount) { balances.merge(player, -amount, Double::sum); }
}
