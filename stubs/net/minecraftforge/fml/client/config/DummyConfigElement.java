// Stand-in for Forge's DummyConfigElement, written for this project: a config screen entry that is not
// backed by a config file. DummyCategoryElement groups other elements under one name.
package net.minecraftforge.fml.client.config;

import java.util.ArrayList;
import java.util.List;

public class DummyConfigElement implements IConfigElement
{
    private final String name;
    private final String langKey;
    private Object value;

    public DummyConfigElement(String name, Object defaultValue, String langKey)
    {
        this.name = name;
        this.value = defaultValue;
        this.langKey = langKey;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getLanguageKey()
    {
        return langKey;
    }

    @Override
    public boolean isProperty()
    {
        return true;
    }

    @Override
    public List<IConfigElement> getChildElements()
    {
        return null;
    }

    @Override
    public Object get()
    {
        return value;
    }

    @Override
    public void set(Object value)
    {
        this.value = value;
    }

    /**
     * Keeps the array as the single value, so get() returns it, unlike Forge, which holds list
     * values apart.
     */
    @Override
    public void set(Object[] values)
    {
        this.value = values;
    }

    public static class DummyCategoryElement extends DummyConfigElement
    {
        private final List<IConfigElement> children;

        public DummyCategoryElement(String name, String langKey, List<IConfigElement> childElements)
        {
            super(name, null, langKey);
            this.children = new ArrayList<IConfigElement>(childElements);
        }

        @Override
        public boolean isProperty()
        {
            return false;
        }

        @Override
        public List<IConfigElement> getChildElements()
        {
            return children;
        }

        /**
         * Throws here, where Forge's category element keeps the plain setter.
         */
        @Override
        public void set(Object value)
        {
            throw new UnsupportedOperationException("Category " + getName() + " holds no value");
        }

        @Override
        public void set(Object[] values)
        {
            throw new UnsupportedOperationException("Category " + getName() + " holds no value");
        }
    }
}
