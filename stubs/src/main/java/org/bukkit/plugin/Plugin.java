// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    String getName();

    Logger getLogger();
}
