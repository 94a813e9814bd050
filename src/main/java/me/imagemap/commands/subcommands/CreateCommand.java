/*
 * Turns an image link given by a player into a filled map item. The perform method checks
 * permission, then checks either the domain whitelist or the word blacklist, depending on
 * ImageMap.useWhitelist. It then loads the image into a LogoRenderer and may charge the player.
 * Finally it attaches the renderer to a new MapView, gives the player the map, records the view id
 * and link with ImageManager, and may log the creation to the bot channel. The private helpers
 * carry out the three payment modes: Vault money, configured vanilla items, or tokens stored
 * through Database.
 */
package me.imagemap.commands.subcommands;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.UUID;

import me.imagemap.ImageMap;
import me.imagemap.bot.SendCreationMessage;
import me.imagemap.commands.SubCommand;
import me.imagemap.data.ImageManager;
import me.imagemap.data.Locale;
import me.imagemap.database.Database;
import me.imagemap.models.LogoRenderer;
import me.imagemap.utils.LanguageConfig;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.RegisteredServiceProvider;

public class CreateCommand extends SubCommand {

    /**
     * Both lang and prefix are read once, when the command object is built. The prefix therefore
     * stays as configured at that moment, even after a later config reload.
     */
    FileConfiguration lang = LanguageConfig.getLangConfig();
    String prefix = ChatColor.translateAlternateColorCodes('&', ImageMap.plugin.getConfig().getString("prefix"));
    /**
     * This field is filled in by setupEconomy just before each money payment and stays null until
     * a provider has been found.
     */
    Economy economy;

    @Override
    public String getName() {
        return "create";
    }

    @Override
    public String getDescription() {
        return ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.CREATE_COMMAND_DESCRIPTION)));
    }

    @Override
    public String getSyntax() {
        return "/im create <link>";
    }

    @Override
    public String getPermissionNode() {
        return "imagemap.create";
    }

    @Override
    public void perform(Player p, String[] args) {

        if(!p.hasPermission("imagemap.create")){
            p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.NO_PERMISSION_FOR_COMMAND))));

            return;
        }

        // args[0] is the subcommand name and args[1] is the link. The whitelist tests only the
        // link, while the blacklist scans every argument.
        if(ImageMap.useWhitelist) {
            // Whitelisted domains
            if(!isLinkAllowed(args[1])) {
                p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.NOT_WHITELISTED_LINK))));
                return;
            }
        } else {
            // Blacklisted words
            if(hasBlacklistedWords(args)) {
                p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.BLACKLISTED_WORD_IN_LINK))));
                return;
            }
        }

        // A fresh map is created and its default renderers are removed, so that only the image
        // renderer will draw on it.
        MapView view = Bukkit.createMap(p.getWorld());
        view.getRenderers().clear();

        LogoRenderer renderer = new LogoRenderer();

        // The image is loaded before any payment, so a link that cannot be loaded never costs the
        // player anything.
        if (!renderer.Load(args[1])) {
            p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.IMG_NOT_FOUND))));
            return;
        }

        // Only the first enabled mode is used, in the order economy, vanilla, image-tokens. If
        // none of them is enabled, generation stays free even with paid generation switched on.
        if(ImageMap.plugin.getConfig().getBoolean("paid-map-generation")) {
            if (ImageMap.plugin.getConfig().getBoolean("economy.enabled")) {

                // The result is not checked. If no provider has ever been found, economy is still
                // null, so reducePlayerBalance returns false and the player sees the
                // insufficient-funds message.
                setupEconomy();

                double cost = ImageMap.plugin.getConfig().getDouble("economy.amount");
                boolean paymentSuccess = reducePlayerBalance(p, cost);

                if (paymentSuccess) {
                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.MAP_PURCHASE_SUCCESSFUL_MONEY))));
                } else {
                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.INSUFFICIENT_FUNDS))));
                    return;
                }

            } else if (ImageMap.plugin.getConfig().getBoolean("vanilla.enabled")) {

                String itemString = ImageMap.plugin.getConfig().getString("vanilla.item", "DIAMOND");
                Material itemType = Material.matchMaterial(itemString);
                int quantity = ImageMap.plugin.getConfig().getInt("vanilla.amount");

                // An unknown item name is reported to the console only. The player gets no message
                // and no map.
                if (itemType == null) {
                    Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.INVALID_ITEM_CONFIG))));
                    return;
                }

                if (!deductItem(p, itemType, quantity)) {
                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.INSUFFICIENT_ITEMS))));
                    return;
                } else {
                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.MAP_PURCHASE_SUCCESSFUL_ITEMS))));
                }

            } else if (ImageMap.plugin.getConfig().getBoolean("image-tokens.enabled")){

                // The stored amount comes back as a string and is parsed on each read. A balance
                // equal to the cost is enough to pass.
                if(Integer.parseInt(Database.getCurrencyAmount(p.getUniqueId().toString())) < ImageMap.plugin.getConfig().getInt("image-tokens.amount")) {

                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.INSUFFICIENT_TOKENS))));
                    return;
                } else {

                    UUID uuid = p.getUniqueId();
                    int takeAmount = ImageMap.plugin.getConfig().getInt("image-tokens.amount");
                    int prevAmount = Integer.parseInt(Database.getCurrencyAmount(uuid.toString()));

                    // Example: with 10 stored tokens and image-tokens.amount set to 3, the record
                    // is rewritten as 7.
                    Database.updateCurrency(prevAmount - takeAmount, uuid.toString());

                    p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.MAP_PURCHASE_SUCCESSFUL_TOKENS))));
                }
            }
        }

        // The renderer is attached only after every check and payment has passed.
        view.addRenderer(renderer);

        ItemStack map = new ItemStack(Material.FILLED_MAP);
        MapMeta meta = (MapMeta) map.getItemMeta();
        meta.setMapView(view);
        map.setItemMeta(meta);

        p.getInventory().addItem(map);


        p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', lang.getString(Locale.getLocale(Locale.MAP_CREATION_SUCCESSFUL))));
        ImageManager manager = ImageManager.getInstance();
        // Records the map id together with its source link through the ImageManager singleton.
        manager.saveImage(view.getId(), args[1]);

        if (ImageMap.isDiscordEnabled) {
            SendCreationMessage.sendCreatedMap(p, args[1]);

        }



    }

    /**
     * Returns false when the Vault plugin is absent or no Economy service is registered. Otherwise
     * it caches the registered provider in the economy field.
     */
    private boolean setupEconomy() {
        if (ImageMap.plugin.getServer().getPluginManager().getPlugin("Vault") == null) {
            return false; // Vault not installed
        }

        RegisteredServiceProvider<Economy> rsp =
                ImageMap.plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false; // No economy plugin found
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    private double getPlayerBalance(Player player) {
        if (economy == null) {
            ImageMap.plugin.getLogger().warning("Economy instance is null. Cannot check player balance.");
            return 0; // Return a default value
        }
        return economy.getBalance(player);
    }


    /**
     * Withdraws only when the balance covers the amount. A balance exactly equal to the cost
     * succeeds and leaves zero.
     */
    private boolean reducePlayerBalance(Player player, double amount) {

        if (economy == null) {
            ImageMap.plugin.getLogger().warning("Economy instance is null. Cannot reduce player balance.");
            return false;
        }


        // Check if the player has sufficient balance
        double balance = economy.getBalance(player);
        if (balance < amount) {
            return false; // Insufficient balance
        }

        // Deduct balance from the player
        economy.withdrawPlayer(player, amount);
        return true; // Payment successful
    }

    /**
     * Takes quantity items of itemType from the inventory. It first looks for a single stack large
     * enough, and otherwise spreads the removal over several stacks. Example: with stacks of 3 and
     * 4 and a quantity of 5, the first pass finds no single stack and counts 7. The second pass
     * then empties the 3-stack, leaving 2 owed, and cuts the 4-stack down to 2.
     */
    private boolean deductItem(Player player, Material itemType, int quantity) {



        // Check if the player has enough items of the same type
        int count = 0;
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == itemType) {
                // The first stack that covers the cost on its own is reduced, and the method
                // returns without touching any other stack.
                if (item.getAmount() >= quantity) {
                    // Enough items in this stack
                    item.setAmount(item.getAmount() - quantity);
                    player.updateInventory();
                    return true;
                } else {
                    // Not enough in this stack, count it and continue
                    count += item.getAmount();
                }
            }
        }

        // If count is enough, remove remaining items
        if (count >= quantity) {
            // This is reached only when no single stack is enough but the total is. Stacks are
            // drained in inventory order until the rest fits in one of them.
            for (ItemStack item : player.getInventory().getContents()) {
                if (item != null && item.getType() == itemType) {
                    int currentAmount = item.getAmount();
                    if (currentAmount >= quantity) {
                        item.setAmount(currentAmount - quantity);
                        player.updateInventory();
                        return true;
                    } else {
                        item.setAmount(0);
                        // quantity now holds what is still owed after this stack has been emptied.
                        quantity -= currentAmount;
                    }
                }
            }
        }

        return false; // Not enough items

    }

    /**
     * Matches every argument, including the subcommand name, against the blacklisted-words config
     * list as a case-insensitive substring. One hit is enough.
     */
    private boolean hasBlacklistedWords(String[] args) {
        List<String> blacklistedWords = ImageMap.plugin.getConfig().getStringList("blacklisted-words");

        // Check each word in the provided arguments
        for (String word : args) {
            for (String blacklistedWord : blacklistedWords) {
                if (word.toLowerCase().contains(blacklistedWord.toLowerCase())) {
                    return true; // Found a blacklisted word
                }
            }
        }

        return false; // No blacklisted words found
    }


    public static boolean isLinkAllowed(String link) {

        System.out.println("LINK: " + link);

        List<String> whitelist = ImageMap.domainWhitelist;

        try {
            URI uri = new URI(link);
            String domain = uri.getHost(); // Extract domain

            System.out.println("DOMAIN: " + domain);

            if (domain == null) return false; // No domain found

            // Normalize domain (remove www. prefix if present)
            domain = domain.startsWith("www.") ? domain.substring(4) : domain;

            // Convert to lowercase for case-insensitive comparison
            domain = domain.toLowerCase();

            System.out.println(whitelist.toString());

            System.out.println("DOMAIN: " + domain);

            // Check if the domain is in the whitelist
            return whitelist.contains(domain);

        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false; // Invalid URL
        }
    }

}
