package gyurix.configfile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Stand-in for SpigotLib's ConfigData: a value of a config file and its text. The root of a file
 * can fill a class's static fields and write their values back when the file is saved.
 */
public class ConfigData {
    public String stringData;
    final Object value;
    private Class<?> boundClass;

    public ConfigData(Object value) {
        this.value = value;
        stringData = String.valueOf(value);
    }

    /**
     * Sets every static field of c from the key of the same name, by the field's generic type.
     */
    public void deserialize(Class<?> c) {
        boundClass = c;
        try {
            for (Field f : c.getDeclaredFields()) {
                Object v = ((Map<?, ?>) value).get(f.getName());
                if (Modifier.isStatic(f.getModifiers()) && v != null)
                    f.set(null, ConfigFile.YAML.convertValue(v, ConfigFile.YAML.constructType(f.getGenericType())));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the current values of the deserialized class's static fields into this map.
     */
    @SuppressWarnings("unchecked")
    void store() {
        if (boundClass == null) return;
        try {
            for (Field f : boundClass.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()))
                    ((Map<String, Object>) value).put(f.getName(), ConfigFile.YAML.convertValue(f.get(null), Object.class));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
