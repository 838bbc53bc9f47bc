// Stand-in for Minecraft's RegistryNamespaced, written for this project: values kept by name in the
// order they were put, and iterated in that order.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V>
{
    private final Map<K, V> entries = new LinkedHashMap<K, V>();

    /** Puts value under key; a second value under the same key replaces the first. */
    public void putObject(K key, V value)
    {
        if (key == null || value == null)
            throw new NullPointerException("A registry entry needs a key and a value");
        entries.put(key, value);
    }

    @Override
    public Iterator<V> iterator()
    {
        return Collections.unmodifiableCollection(entries.values()).iterator();
    }
}
