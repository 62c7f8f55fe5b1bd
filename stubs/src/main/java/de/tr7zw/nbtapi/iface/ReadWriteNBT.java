// Stand-in for NBT-API, not the real library: only what WildLife calls.
package de.tr7zw.nbtapi.iface;

import java.util.HashMap;
import java.util.Map;

public class ReadWriteNBT {
    private final Map<String, String> strings = new HashMap<>();

    public void setString(String key, String value) {
        strings.put(key, value);
    }

    public String getString(String key) {
        return strings.get(key);
    }
}
