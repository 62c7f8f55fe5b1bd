// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<?, ?> map) {
        super(map);
    }
}
