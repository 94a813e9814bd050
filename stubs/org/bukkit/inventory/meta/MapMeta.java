package org.bukkit.inventory.meta;

import org.bukkit.map.MapView;

// Stand-in for Bukkit's MapMeta.
public class MapMeta {

    /**
     * Ignores the view, unlike Bukkit.
     */
    public void setMapView(MapView view) {}
}
