/*
 * Keeps images.yml, a map from map ids to image links, and attaches a renderer again to each saved
 * map at startup. loadImages must run after ImageMap.plugin is set, because building the instance
 * reads the plugin's data folder.
 */
package me.imagemap.data;

import java.io.File;
import java.io.IOException;

import me.imagemap.ImageMap;
import me.imagemap.models.LogoRenderer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.*;
import org.bukkit.map.MapView;

public class ImageManager {

    private static ImageManager instance;
    private final File file = new File(ImageMap.plugin.getDataFolder(), "images.yml");
    private final FileConfiguration images = YamlConfiguration.loadConfiguration(file);

    public static ImageManager getInstance() {
        return instance;
    }

    public static void loadImages() {
        instance = new ImageManager();
        // Keys are the map ids that saveImage writes; a key that is not a number would throw here
        // and end the loop.
        for (String id : instance.images.getKeys(false)) {
            MapView view = Bukkit.getMap(Integer.parseInt(id));
            LogoRenderer renderer = new LogoRenderer();
            // If the download fails, the map gets no renderer, but its entry stays in the file.
            if (view != null && renderer.Load(instance.images.getString(id))) {
                view.addRenderer(renderer);
            }
        }
    }

    public void saveImage(int mapId, String link) {
        // Each call rewrites the whole file; a failed write is only printed.
        images.set(String.valueOf(mapId), link);
        try {
            images.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
