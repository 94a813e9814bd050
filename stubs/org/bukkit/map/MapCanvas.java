package org.bukkit.map;

import java.awt.Image;
import java.awt.image.BufferedImage;

// Stand-in for Bukkit's MapCanvas.
public class MapCanvas {

    public final BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);

    /**
     * Keeps full color; Bukkit maps pixels to the map palette.
     */
    public void drawImage(int x, int y, Image picture) { image.getGraphics().drawImage(picture, x, y, null); }
}
