// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.persistence;

/** The type of a value kept in a PersistentDataContainer: P as stored, C as read. */
public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
}
