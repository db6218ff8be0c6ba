// Stand-in for the Bukkit API: only the members these plugins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> root) {
        super(root);
    }

    /** Reads the file; a missing or empty file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> root = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = new Yaml().load(reader);
            } catch (IOException e) {
                // Bukkit logs a read failure and returns an empty configuration; this stub throws.
                throw new UncheckedIOException(e);
            }
        }
        return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
    }
}
