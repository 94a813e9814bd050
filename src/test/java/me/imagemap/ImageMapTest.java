/*
 * Runs the plugin inside the Server host, feeds it command lines and checks the console output.
 * Each test instance gets a fresh folder under target, so config files start from the bundled
 * defaults. Replies lose their recipient and [IM] prefixes, and newlines become spaces, so a
 * sequence of replies can be matched as one string.
 */
package me.imagemap;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import javax.imageio.ImageIO;

import me.imagemap.database.Database;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;

public class ImageMapTest {

    /**
     * nanoTime keeps each test's server folder apart from the others.
     */
    File folder = new File("target/server" + System.nanoTime());
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Server server;

    @Before
    public void restart() throws Exception {
        // Captures System.out, where CommandSender prints every message.
        System.setOut(new PrintStream(printed));
        server = new Server(folder);
    }

    String run(String... lines) throws IOException {
        printed.reset();
        for (String line : lines) server.run(line);
        // For example "[to Ann] [IM] Map created.\n" becomes "Map created. ".
        return printed.toString().replaceAll("\\[to Ann] |\\[IM] ", "").replace('\n', ' ');
    }

    void add(String file, String yaml) throws IOException {
        // New keys go after a newline at the end of the file; the tests rely on a later key
        // replacing an earlier one of the same name, as economy: {} does.
        Files.writeString(Path.of(folder + "/plugins/ImageMap/" + file), "\n" + yaml, StandardOpenOption.APPEND);
        run("op Ann", "im reload");
    }

    String create(int rgb) throws IOException {
        // A 1×1 image; its color also names the file, so equal colors share one file.
        var image = new java.awt.image.BufferedImage(1, 1, 1);
        image.setRGB(0, 0, rgb);
        File file = new File(folder, rgb + ".png");
        ImageIO.write(image, "png", file);
        return "Ann: im create " + file.toURI();
    }

    @Test
    public void listsSubcommandsAndReloads() throws IOException {
        assertTrue(run("Ann: im", "Ann: im reload").matches("/im create <link> - .+ /im reload - .+ No permission. "));
        add("lang.yml", "RELOAD_SUCCESSFUL: New text");
        assertEquals("New text [to CONSOLE] Configuration reloaded successfully. ", run("Ann: im reload", "im reload"));
    }

    @Test
    public void mapsShowTheirPictureAfterRestart() throws Exception {
        // Two maps are created, and the balance is 0 since no economy was ever set.
        assertTrue(run("op Ann", create(-65536), create(-256), "inv Ann").endsWith("created. [FILLED_MAP x1, FILLED_MAP x1] balance 0.0 "));
        new File(folder, "maps/0.png").delete();
        // The restart reuses the same folder, and the new Server renders at startup, so map 0
        // comes back only through images.yml.
        restart();
        assertEquals(-65536, ImageIO.read(new File(folder, "maps/0.png")).getRGB(64, 64));
    }

    @Test
    public void refusals() throws IOException {
        add("config.yml", "blacklisted-words: [TARGET]");
        // The link that create makes runs through the target folder, which is what trips the word
        // TARGET.
        assertEquals("No image at that link. Blacklisted word in link. ", run("Ann: im create file:/none.png", create(1)));
        add("config.yml", "use-whitelist: true");
        assertTrue(run("Ann: im create http://www.imgur.org.net/a.png").endsWith("Domain not whitelisted. "));
    }

    @Test
    public void paymentsPayOrRefuse() throws IOException {
        add("config.yml", "paid-map-generation: true\neconomy: {enabled: true, amount: 100}");
        // A balance of 150 and a price of 100: the first map leaves 50, the second is refused.
        assertTrue(run("eco Ann 150", create(1), create(1), "inv Ann").endsWith("money. Map created. Not enough money. [FILLED_MAP x1] balance 50.0 "));
        add("config.yml", "economy: {}\nvanilla: {enabled: true, item: DIAMOND, amount: 3}");
        // Four diamonds against a price of 3: the first map leaves one, the second is refused.
        assertTrue(run("give Ann DIAMOND 2", "give Ann DIAMOND 2", create(1), create(1), "inv Ann")
                .endsWith("items. Map created. Not enough items. [FILLED_MAP x1, DIAMOND x1, FILLED_MAP x1] balance 50.0 "));
        add("config.yml", "vanilla: {enabled: true, item: WAND}");
        // WAND is no Material, so the item lookup fails and the console gets the error.
        assertEquals("[to CONSOLE] vanilla.item is no item. ", run(create(1)));
        add("config.yml", "vanilla: {}\nimage-tokens: {enabled: true, amount: 1}");
        // One token seeded straight into the table pays for the first map only.
        Database.updateCurrency(1, new Player("Ann").getUniqueId().toString());
        assertTrue(run(create(1), create(1)).endsWith("tokens. Map created. Not enough tokens. "));
    }
}
