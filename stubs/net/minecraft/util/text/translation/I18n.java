// Stand-in for Minecraft's I18n, written for this project: translation through the en_us.lang
// file of each loaded mod, read from the classpath; a key with no line comes back as itself.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraftforge.fml.common.Loader;

/**
 * Unlike the game's language map, a %d or %f in a line is kept as written instead of being turned
 * into %s, so TextComponentTranslation refuses it.
 */
public class I18n
{
    private static final Map<String, String> LINES = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    public static synchronized String func_74838_a(String key)
    {
        for (String modId : Loader.modIds)
            if (LOADED.add(modId))
                load(modId);
        String text = LINES.get(key);
        return text == null ? key : text;
    }

    private static void load(String modId)
    {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.lang");
        if (in == null)
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0)
                    LINES.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
