// Stand-in for Forge's ConfigElement, written for this project: wraps a config category or one of its
// properties for the config screen.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

/**
 * Holds either a category or one property and answers each call by which one is set. A category
 * gives a null comment here and has no subcategory children, unlike Forge, which returns the
 * category's own comment and lists child categories.
 */
public class ConfigElement implements IConfigElement
{
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category)
    {
        this.category = category;
        this.prop = null;
    }

    public ConfigElement(Property prop)
    {
        this.category = null;
        this.prop = prop;
    }

    @Override
    public String getName()
    {
        return isProperty() ? prop.getName() : category.getName();
    }

    @Override
    public String getLanguageKey()
    {
        return isProperty() ? prop.getLanguageKey() : category.getName();
    }

    public String getComment()
    {
        return isProperty() ? prop.getComment() : null;
    }

    @Override
    public boolean isProperty()
    {
        return prop != null;
    }

    public boolean isList()
    {
        return isProperty() && prop.isList();
    }

    /** One element per property of the category, in the category's order. */
    @Override
    public List<IConfigElement> getChildElements()
    {
        if (isProperty())
            return null;
        List<IConfigElement> children = new ArrayList<IConfigElement>();
        for (Property child : category.getOrderedValues())
            children.add(new ConfigElement(child));
        return children;
    }

    @Override
    public Object get()
    {
        if (!isProperty())
            return null;
        return prop.isList() ? prop.getStringList() : prop.getString();
    }

    @Override
    public void set(Object value)
    {
        if (value instanceof Object[])
        {
            set((Object[])value);
            return;
        }
        if (!isProperty())
            throw new UnsupportedOperationException("Category " + category.getName() + " holds no value");
        if (prop.isList())
            throw new IllegalArgumentException("Property " + prop.getName() + " holds a list");
        prop.set(String.valueOf(value));
    }

    @Override
    public void set(Object[] values)
    {
        if (!isProperty())
            throw new UnsupportedOperationException("Category " + category.getName() + " holds no value");
        if (!prop.isList())
            throw new IllegalArgumentException("Property " + prop.getName() + " does not hold a list");
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
            texts[i] = String.valueOf(values[i]);
        prop.set(texts);
    }
}
