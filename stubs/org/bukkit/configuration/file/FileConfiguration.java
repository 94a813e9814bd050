package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's FileConfiguration: values under dotted paths.
public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException ignored) {
        }
        return config;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) { return values.containsKey(path) ? "" + values.get(path) : def; }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public int getInt(String path) { return (int) getDouble(path); }

    public double getDouble(String path) { return values.get(path) instanceof Number number ? number.doubleValue() : 0; }

    public List<String> getStringList(String path) {
        return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public void set(String path, Object value) { values.put(path, value); }

    /**
     * Always top-level keys whatever deep is; Bukkit lists full paths when deep is true.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet().stream().map(key -> key.split("\\.")[0]).toList());
    }

    /**
     * Writes dotted paths as flat keys, where Bukkit nests sections.
     */
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dumpAsMap(values)); }

    public void load(File file) throws IOException {
        values.clear();
        flatten("", new Yaml().load(Files.readString(file.toPath())));
    }

    private void flatten(String path, Object value) {
        if (value instanceof Map<?, ?> map) map.forEach((key, child) -> flatten(path + key + (child instanceof Map ? "." : ""), child));
        else if (value != null) values.put(path, value);
    }
}
