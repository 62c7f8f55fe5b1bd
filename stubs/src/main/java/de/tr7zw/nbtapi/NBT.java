// Stand-in for NBT-API, not the real library: only what WildLife calls.
package de.tr7zw.nbtapi;

import de.tr7zw.nbtapi.iface.ReadWriteNBT;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.inventory.ItemStack;

/** The data components of each item stack, written and read by name. */
public class NBT {
    private static final Map<ItemStack, ReadWriteNBT> COMPONENTS = new WeakHashMap<>();

    /**
     * Kept beside the item here; NBT-API writes into the item itself.
     */
    public static void modifyComponents(ItemStack item, Consumer<ReadWriteNBT> consumer) {
        consumer.accept(components(item));
    }

    public static <T> T getComponents(ItemStack item, Function<ReadWriteNBT, T> getter) {
        return getter.apply(components(item));
    }

    private static synchronized ReadWriteNBT components(ItemStack item) {
        return COMPONENTS.computeIfAbsent(item, key -> new ReadWriteNBT());
    }
}
