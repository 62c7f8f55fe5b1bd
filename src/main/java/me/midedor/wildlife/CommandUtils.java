package me.midedor.wildlife;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

/** Utility to run commands silently by temporarily lowering log level. */
public class CommandUtils {

    /**
     * Runs a command silently (no console spam).
     */
    public static void runSilently(String command) {
        Logger logger = Bukkit.getLogger();
        Level originalLevel = logger.getLevel();

        // The finally block puts back the saved level even if the command throws, so the shared
        // server logger is never left switched off.
        try {
            logger.setLevel(Level.OFF);
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        } finally {
            logger.setLevel(originalLevel);
        }
    }
}
