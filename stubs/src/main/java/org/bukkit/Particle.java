// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

public enum Particle {
    SQUID_INK
}
