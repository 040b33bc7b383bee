package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request body built from keyed values, other bodies nested by key (the builder form of encodeJsonWithKey). */
public class KeyedBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBuilder(String key, KeyedBuilder body) {
        values.put(key, body);
    }
}
