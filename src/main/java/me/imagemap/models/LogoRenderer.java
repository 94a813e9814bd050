/*
 * Map renderer that downloads one picture and draws it stretched to the whole 128×128 map.
 */
package me.imagemap.models;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.map.*;

public class LogoRenderer extends MapRenderer {

    private final BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);

    public boolean Load(String link) {
        try {
            BufferedImage picture = ImageIO.read(new URL(link));
            // Scaling stretches any size to the full canvas; a 1×1 picture fills every pixel. Load
            // returns false if the link gives no readable image.
            return picture != null && image.getGraphics().drawImage(picture, 0, 0, 128, 128, null);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void render(MapView map, MapCanvas canvas, Player player) {
        // Draws the same buffer on every call, whatever the player.
        canvas.drawImage(0, 0, image);
    }
}
