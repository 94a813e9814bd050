package org.bukkit;

import java.io.*;
import java.util.*;

import javax.imageio.ImageIO;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's Server and its managers, with an economy as "Vault"; also the host program.
public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final Economy economy = new Economy();
    private final File mapFolder;
    private final JavaPlugin plugin;

    public Server(File folder) throws Exception {
        mapFolder = new File(folder, "maps");
        mapFolder.mkdirs();
        Bukkit.maps.clear();
        Map<String, Map<String, ?>> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName("" + description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        plugin.dataFolder.mkdirs();
        description.get("commands").keySet().forEach(name -> plugin.commands.put(name, new PluginCommand()));
        // onEnable runs with no onLoad, and an exception escapes the constructor, whereas Bukkit
        // logs it and disables the plugin.
        plugin.onEnable();
        renderMaps();
    }

    public Server getPluginManager() { return this; }

    public Server getServicesManager() { return this; }

    /**
     * Gives the economy object itself for Vault, not a Plugin as Bukkit's PluginManager does.
     */
    public Object getPlugin(String name) { return name.equals("Vault") ? economy : null; }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Economy.class ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
    }

    public void run(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        int at = words[0].endsWith(":") ? 1 : 0;
        try {
            switch (words[0]) {
                case "op" -> player(words[1]).op = true;
                case "give" -> player(words[1]).addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
                case "eco" -> economy.balances.put(player(words[1]), Double.valueOf(words[2]));
                case "inv" -> System.out.println(Arrays.toString(player(words[1]).getContents()) + " balance " + economy.getBalance(player(words[1])));
                default -> plugin.getCommand(words[at]).execute(at == 1 ? player(words[0].replace(":", "")) : Bukkit.getConsoleSender(), words[at], Arrays.copyOfRange(words, at + 1, words.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderMaps();
    }

    private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    private void renderMaps() throws IOException {
        for (MapView view : Bukkit.maps.values()) {
            if (view.getRenderers().isEmpty()) continue;
            MapCanvas canvas = new MapCanvas();
            // Renders once with a null player, where Bukkit renders for each player who views the
            // map.
            view.getRenderers().forEach(renderer -> renderer.render(view, canvas, null));
            ImageIO.write(canvas.image, "png", new File(mapFolder, view.getId() + ".png"));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("server"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) server.run(line);
        server.plugin.onDisable();
    }
}
