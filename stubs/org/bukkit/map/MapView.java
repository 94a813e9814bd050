package org.bukkit.map;

import java.util.*;

// Stand-in for Bukkit's MapView.
public class MapView {

    private final int id;
    private final List<MapRenderer> renderers = new ArrayList<>();

    public MapView(int id) { this.id = id; }

    public int getId() { return id; }

    /**
     * Returns the live list; Bukkit returns a copy.
     */
    public List<MapRenderer> getRenderers() { return renderers; }

    public void addRenderer(MapRenderer renderer) { renderers.add(renderer); }
}
