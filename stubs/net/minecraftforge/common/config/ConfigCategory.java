// Stand-in for Forge's ConfigCategory, written for this project: a named group of properties kept in
// insertion order, with an optional order list that the file and the config screen follow.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory
{
    private final String name;
    /**
     * Kept in insertion order here, while Forge keeps properties in a TreeMap sorted by key.
     */
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private List<String> propertyOrder;

    public ConfigCategory(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean containsKey(String key)
    {
        return properties.containsKey(key);
    }

    public Property get(String key)
    {
        return properties.get(key);
    }

    public Property put(String key, Property property)
    {
        return properties.put(key, property);
    }

    public Property remove(String key)
    {
        return properties.remove(key);
    }

    public boolean isEmpty()
    {
        return properties.isEmpty();
    }

    /** Names in the order list come first (in that order), then the rest in insertion order. */
    public ConfigCategory setPropertyOrder(List<String> propertyOrder)
    {
        this.propertyOrder = propertyOrder == null ? null : new ArrayList<String>(propertyOrder);
        return this;
    }

    public List<String> getPropertyOrder()
    {
        return propertyOrder == null ? null : Collections.unmodifiableList(propertyOrder);
    }

    public List<Property> getOrderedValues()
    {
        return new ArrayList<Property>(getValues().values());
    }

    /** A read-only copy of the properties, keyed by name, in the category's order. */
    public Map<String, Property> getValues()
    {
        Map<String, Property> ordered = new LinkedHashMap<String, Property>();
        if (propertyOrder != null)
        {
            for (String key : propertyOrder)
            {
                Property property = properties.get(key);
                if (property != null && !ordered.containsKey(key))
                    ordered.put(key, property);
            }
        }
        for (Map.Entry<String, Property> entry : properties.entrySet())
        {
            if (!ordered.containsKey(entry.getKey()))
                ordered.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(ordered);
    }
}
