// Stand-in for Forge's Configuration, written for this project: a config file of named categories of
// properties. The file is plain text: a line "name {", then one line per setting such as
// I:"key"=5 (a list: S:"key" < ... >, one quoted entry per line), then "}". Keys are quoted so any
// character (':' and '#' included) survives a save and a reload; "# ..." lines are comments.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps categories in the order they are first asked for or read. Each getter finds or creates the
 * property with its default, sets its comment and language key, then reads the stored text. getInt
 * and getFloat clamp the result, so a stored "15" with range 1 to 10 gives 10, and text that does
 * not parse gives the default. load clears every category before parsing, so values set but not
 * saved are lost, and it skips lines that lack a one-letter type and colon instead of rejecting
 * them. save rewrites the whole file from memory and always quotes keys; escape writes backslash,
 * newline, carriage return and, inside quotes, the quote as backslash sequences, which unescape
 * reverses, so the stored text a\"b reads back as a"b. Unlike Forge, which creates a missing file
 * when constructed and only logs a failed read, this stub writes nothing until save is called and
 * throws UncheckedIOException when reading or writing fails.
 */
public class Configuration
{
    public static final String CATEGORY_GENERAL = "general";

    private static final String NL = System.lineSeparator();

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

    public Configuration(File file)
    {
        this.file = file;
        if (file.exists())
            load();
    }

    public File getConfigFile()
    {
        return file;
    }

    public ConfigCategory getCategory(String category)
    {
        ConfigCategory result = categories.get(category);
        if (result == null)
        {
            result = new ConfigCategory(category);
            categories.put(category, result);
        }
        return result;
    }

    public boolean hasCategory(String category)
    {
        return categories.containsKey(category);
    }

    public Configuration setCategoryPropertyOrder(String category, List<String> propOrder)
    {
        getCategory(category).setPropertyOrder(propOrder);
        return this;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment, String langKey)
    {
        Property prop = get(category, name, Boolean.toString(defaultValue), Property.Type.BOOLEAN);
        prop.setComment(withNote(comment, "[default: " + defaultValue + "]"));
        prop.setLanguageKey(langKey);
        return prop.getBoolean(defaultValue);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment)
    {
        return getInt(name, category, defaultValue, minValue, maxValue, comment, name);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment, String langKey)
    {
        Property prop = get(category, name, Integer.toString(defaultValue), Property.Type.INTEGER);
        prop.setComment(withNote(comment, "[range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]"));
        prop.setLanguageKey(langKey);
        prop.setMinValue(Integer.toString(minValue));
        prop.setMaxValue(Integer.toString(maxValue));
        int value = prop.getInt(defaultValue);
        return value < minValue ? minValue : (value > maxValue ? maxValue : value);
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment, String langKey)
    {
        Property prop = get(category, name, Float.toString(defaultValue), Property.Type.DOUBLE);
        prop.setComment(withNote(comment, "[range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]"));
        prop.setLanguageKey(langKey);
        prop.setMinValue(Float.toString(minValue));
        prop.setMaxValue(Float.toString(maxValue));
        float value = (float)prop.getDouble(defaultValue);
        return value < minValue ? minValue : (value > maxValue ? maxValue : value);
    }

    /** When validValues is given, entries not among them are left out of the result. */
    public String[] getStringList(String name, String category, String[] defaultValue, String comment, String[] validValues, String langKey)
    {
        Property prop = getList(category, name, defaultValue, Property.Type.STRING);
        StringBuilder defaults = new StringBuilder();
        for (String entry : defaultValue)
            defaults.append(defaults.length() == 0 ? "" : ", ").append(entry);
        prop.setComment(withNote(comment, "[default: [" + defaults + "]]"));
        prop.setLanguageKey(langKey);
        prop.setValidValues(validValues);
        String[] values = prop.getStringList();
        if (validValues == null || validValues.length == 0)
            return values;
        List<String> kept = new ArrayList<String>();
        for (String value : values)
        {
            for (String valid : validValues)
            {
                if (valid.equals(value))
                {
                    kept.add(value);
                    break;
                }
            }
        }
        return kept.toArray(new String[0]);
    }

    /** The single-valued property, created with the default when missing. */
    private Property get(String category, String name, String defaultValue, Property.Type type)
    {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(name);
        if (prop == null || prop.isList())
        {
            prop = new Property(name, defaultValue, type);
            cat.put(name, prop);
        }
        prop.setType(type);
        prop.setDefaultValue(defaultValue);
        return prop;
    }

    /** The list property, created with the defaults when missing; a stored single value becomes a list of one. */
    private Property getList(String category, String name, String[] defaultValues, Property.Type type)
    {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(name);
        if (prop == null)
        {
            prop = new Property(name, defaultValues, type);
            cat.put(name, prop);
        }
        else if (!prop.isList())
        {
            prop = new Property(name, new String[] { prop.getString() }, type);
            cat.put(name, prop);
        }
        prop.setType(type);
        prop.setDefaultValues(defaultValues);
        return prop;
    }

    /** Reads the file again, replacing every category held so far. */
    public void load()
    {
        List<String> lines;
        try
        {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Could not read config file " + file, e);
        }
        categories.clear();
        ConfigCategory current = null;
        for (int i = 0; i < lines.size(); i++)
        {
            String line = stripLeading(lines.get(i));
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#"))
                continue;
            if (current == null)
            {
                if (trimmed.endsWith("{"))
                {
                    String name = trimmed.substring(0, trimmed.length() - 1).trim();
                    int end = name.startsWith("\"") ? endOfQuoted(name, 0) : -1;
                    current = getCategory(end > 0 ? unescape(name.substring(1, end)) : name);
                }
                continue;
            }
            if (trimmed.equals("}"))
            {
                current = null;
                continue;
            }
            if (line.length() < 3 || line.charAt(1) != ':')
                continue;
            Property.Type type = Property.Type.tryParse(line.charAt(0));
            int pos = 2;
            String key;
            if (line.charAt(pos) == '"')
            {
                int end = endOfQuoted(line, pos);
                if (end < 0)
                    continue;
                key = unescape(line.substring(pos + 1, end));
                pos = end + 1;
            }
            else
            {
                int end = pos;
                while (end < line.length() && line.charAt(end) != '=' && line.charAt(end) != '<' && !Character.isWhitespace(line.charAt(end)))
                    end++;
                key = line.substring(pos, end);
                pos = end;
            }
            while (pos < line.length() && Character.isWhitespace(line.charAt(pos)))
                pos++;
            if (pos >= line.length())
                continue;
            if (line.charAt(pos) == '=')
            {
                current.put(key, new Property(key, unescape(line.substring(pos + 1)), type));
            }
            else if (line.charAt(pos) == '<')
            {
                List<String> values = new ArrayList<String>();
                while (i + 1 < lines.size())
                {
                    String entry = lines.get(++i).trim();
                    if (entry.equals(">"))
                        break;
                    int end = entry.startsWith("\"") ? endOfQuoted(entry, 0) : -1;
                    values.add(end > 0 ? unescape(entry.substring(1, end)) : entry);
                }
                current.put(key, new Property(key, values.toArray(new String[0]), type));
            }
        }
    }

    /** Writes every category, creating the parent folder when needed. */
    public void save()
    {
        StringBuilder out = new StringBuilder();
        out.append("# Configuration file").append(NL);
        for (ConfigCategory category : categories.values())
        {
            out.append(NL);
            String name = category.getName();
            out.append(name.matches("[A-Za-z0-9_.-]+") ? name : "\"" + escape(name, true) + "\"").append(" {").append(NL);
            boolean first = true;
            for (Property prop : category.getOrderedValues())
            {
                if (!first)
                    out.append(NL);
                first = false;
                String comment = prop.getComment();
                if (comment != null && !comment.isEmpty())
                {
                    for (String commentLine : comment.split("\r?\n"))
                        out.append("    # ").append(commentLine).append(NL);
                }
                out.append("    ").append(prop.getType().getID()).append(":\"").append(escape(prop.getName(), true)).append("\"");
                if (prop.isList())
                {
                    out.append(" <").append(NL);
                    for (String value : prop.getStringList())
                        out.append("        \"").append(escape(value, true)).append("\"").append(NL);
                    out.append("     >").append(NL);
                }
                else
                {
                    String value = prop.getString();
                    out.append("=").append(escape(value == null ? "" : value, false)).append(NL);
                }
            }
            out.append("}").append(NL);
        }
        try
        {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null)
                Files.createDirectories(parent.toPath());
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("Could not write config file " + file, e);
        }
    }

    @Override
    public String toString()
    {
        return file.getAbsolutePath();
    }

    private static String withNote(String comment, String note)
    {
        return comment == null || comment.isEmpty() ? note : comment + " " + note;
    }

    private static String stripLeading(String line)
    {
        int start = 0;
        while (start < line.length() && Character.isWhitespace(line.charAt(start)))
            start++;
        return line.substring(start);
    }

    /** The index of the quote closing the quoted text that starts at start, or -1. */
    private static int endOfQuoted(String text, int start)
    {
        for (int i = start + 1; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\')
                i++;
            else if (c == '"')
                return i;
        }
        return -1;
    }

    private static String escape(String text, boolean quoted)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\')
                out.append("\\\\");
            else if (c == '\n')
                out.append("\\n");
            else if (c == '\r')
                out.append("\\r");
            else if (c == '"' && quoted)
                out.append("\\\"");
            else
                out.append(c);
        }
        return out.toString();
    }

    private static String unescape(String text)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length())
            {
                char next = text.charAt(++i);
                out.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }
}
