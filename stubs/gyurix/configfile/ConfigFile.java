package gyurix.configfile;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for SpigotLib's ConfigFile: a YAML file, read and written with Jackson, whose root
 * map is data. Without a file it is kept in memory only.
 */
public class ConfigFile {
    static final ObjectMapper YAML = new YAMLMapper()
            .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY);
    public final ConfigData data;
    private final File file;

    public ConfigFile(File file) {
        this.file = file;
        try {
            data = new ConfigData(file != null && file.exists() ? YAML.readValue(file, LinkedHashMap.class) : new LinkedHashMap<>());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The value at a dotted path such as "vortexjump.passed", or null.
     */
    public ConfigData getData(String path) {
        Object value = data.value;
        for (String key : path.split("\\."))
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value == null ? null : new ConfigData(value);
    }

    @SuppressWarnings("unchecked")
    public void setData(String path, ConfigData value) {
        Map<String, Object> map = (Map<String, Object>) data.value;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        map.put(keys[keys.length - 1], value.value);
    }

    public void saveNoAsync() {
        data.store();
        try {
            YAML.writeValue(file, data.value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
