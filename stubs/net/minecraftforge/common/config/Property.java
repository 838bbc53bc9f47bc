// Stand-in for Forge's Property, written for this project: one named setting of a config category,
// held as text (or a list of texts) with its default, comment, language key and min/max.
package net.minecraftforge.common.config;

import java.util.Arrays;

/**
 * Holds either one text or a list of texts, fixed when constructed, along with its default. The
 * typed getters parse the text on every call and fall back to the given default when the text is
 * null or does not parse, so "7 " gives 7 from getInt while "7.5" gives the default. Unlike Forge,
 * setting a single value on a list property, or a list on a single one, throws
 * IllegalStateException here. This stub also keeps no changed flag.
 */
public class Property
{
    public enum Type
    {
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        private final char id;

        Type(char id)
        {
            this.id = id;
        }

        public char getID()
        {
            return id;
        }

        public static Type tryParse(char id)
        {
            for (Type type : values())
            {
                if (type.id == id)
                    return type;
            }
            return STRING;
        }
    }

    private final String name;
    private Type type;
    private final boolean isList;
    private String value;
    private String[] values;
    private String defaultValue;
    private String[] defaultValues;
    private String comment = "";
    private String langKey;
    private String minValue;
    private String maxValue;
    private String[] validValues;

    public Property(String name, String value, Type type)
    {
        this.name = name;
        this.type = type;
        this.isList = false;
        this.value = value;
        this.defaultValue = value;
        this.langKey = name;
    }

    public Property(String name, String[] values, Type type)
    {
        this.name = name;
        this.type = type;
        this.isList = true;
        this.values = Arrays.copyOf(values, values.length);
        this.defaultValues = Arrays.copyOf(values, values.length);
        this.langKey = name;
    }

    public String getName()
    {
        return name;
    }

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }

    public boolean isList()
    {
        return isList;
    }

    public String getString()
    {
        return value;
    }

    public String[] getStringList()
    {
        return values == null ? null : Arrays.copyOf(values, values.length);
    }

    /** The stored value as an int, or the int form of the default when the stored text is not one. */
    public int getInt()
    {
        int fallback = 0;
        try
        {
            fallback = Integer.parseInt(defaultValue.trim());
        }
        catch (RuntimeException e)
        {
            // the default is not an int either
        }
        return getInt(fallback);
    }

    public int getInt(int _default)
    {
        if (value == null)
            return _default;
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return _default;
        }
    }

    public boolean isIntValue()
    {
        if (value == null)
            return false;
        try
        {
            Integer.parseInt(value.trim());
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public double getDouble()
    {
        double fallback = 0.0D;
        try
        {
            fallback = Double.parseDouble(defaultValue.trim());
        }
        catch (RuntimeException e)
        {
            // the default is not a number either
        }
        return getDouble(fallback);
    }

    public double getDouble(double _default)
    {
        if (value == null)
            return _default;
        try
        {
            double parsed = Double.parseDouble(value.trim());
            return Double.isNaN(parsed) ? _default : parsed;
        }
        catch (NumberFormatException e)
        {
            return _default;
        }
    }

    public boolean getBoolean()
    {
        return getBoolean("true".equalsIgnoreCase(defaultValue == null ? null : defaultValue.trim()));
    }

    public boolean getBoolean(boolean _default)
    {
        if (value == null)
            return _default;
        String text = value.trim();
        if ("true".equalsIgnoreCase(text))
            return true;
        if ("false".equalsIgnoreCase(text))
            return false;
        return _default;
    }

    public boolean isBooleanValue()
    {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "false".equalsIgnoreCase(value.trim()));
    }

    public Property set(String value)
    {
        if (isList)
            throw new IllegalStateException("Property " + name + " holds a list");
        this.value = value;
        return this;
    }

    public Property set(String[] values)
    {
        if (!isList)
            throw new IllegalStateException("Property " + name + " does not hold a list");
        this.values = Arrays.copyOf(values, values.length);
        return this;
    }

    public Property set(int value)
    {
        return set(Integer.toString(value));
    }

    public Property set(boolean value)
    {
        return set(Boolean.toString(value));
    }

    public Property set(double value)
    {
        return set(Double.toString(value));
    }

    public String getDefault()
    {
        return defaultValue;
    }

    public String[] getDefaults()
    {
        return defaultValues == null ? null : Arrays.copyOf(defaultValues, defaultValues.length);
    }

    public Property setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
        return this;
    }

    public Property setDefaultValues(String[] defaultValues)
    {
        this.defaultValues = Arrays.copyOf(defaultValues, defaultValues.length);
        return this;
    }

    public String getComment()
    {
        return comment;
    }

    public Property setComment(String comment)
    {
        this.comment = comment == null ? "" : comment;
        return this;
    }

    public String getLanguageKey()
    {
        return langKey;
    }

    public Property setLanguageKey(String langKey)
    {
        this.langKey = langKey;
        return this;
    }

    public String getMinValue()
    {
        return minValue;
    }

    public Property setMinValue(String minValue)
    {
        this.minValue = minValue;
        return this;
    }

    public String getMaxValue()
    {
        return maxValue;
    }

    public Property setMaxValue(String maxValue)
    {
        this.maxValue = maxValue;
        return this;
    }

    public String[] getValidValues()
    {
        return validValues;
    }

    public Property setValidValues(String[] validValues)
    {
        this.validValues = validValues;
        return this;
    }
}
