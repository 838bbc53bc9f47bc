// Stand-in for Forge's IConfigElement, written for this project: one entry of a config screen, either
// a category (with child elements) or a property (with a value that can be read and written).
package net.minecraftforge.fml.client.config;

import java.util.List;

public interface IConfigElement
{
    String getName();

    String getLanguageKey();

    boolean isProperty();

    /** The entries of a category, in order; null for a property. */
    List<IConfigElement> getChildElements();

    /** The current value: a String for a single value, a String[] for a list, null for a category. */
    Object get();

    /** Writes a single value (or, given an array, a list) into the element. */
    void set(Object value);

    /** Writes a list value into the element. */
    void set(Object[] values);
}
