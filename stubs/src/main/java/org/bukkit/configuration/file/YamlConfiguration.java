// Stand-in for Bukkit's YamlConfiguration: the top-level keys of a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> values;

    public void load(File file) throws IOException {
        values = new Yaml().load(Files.readString(file.toPath()));
    }

    /**
     * Reads top-level keys only; Bukkit also resolves dotted paths into nested sections.
     */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if(values.get(path) instanceof List<?> value) {
            value.forEach(line -> list.add(String.valueOf(line)));
        }
        return list;
    }
}
