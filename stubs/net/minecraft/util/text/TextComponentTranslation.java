// Stand-in for Minecraft's TextComponentTranslation, written for this project: a translation key
// and its arguments. As in the game, the translated text may hold only %s, %n$s and %%; any other
// format is refused with an exception when the text is made.
package net.minecraft.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase
{
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args)
    {
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    public Object[] getFormatArgs() { return args; }

    @Override
    protected String ownText()
    {
        String format = I18n.func_74838_a(key);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int last = 0, next = 0;
        while (m.find())
        {
            out.append(format, last, m.start());
            last = m.end();
            if ("%".equals(m.group(2)) && m.group(1) == null)
            {
                out.append('%');
                continue;
            }
            if (!"s".equals(m.group(2)))
                throw new IllegalArgumentException("Unsupported format: '" + m.group() + "' in " + key);
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length)
                throw new IllegalArgumentException("Missing argument " + (index + 1) + " in " + key);
            Object arg = args[index];
            // A component argument is reduced to its unformatted text here, while the game keeps
            // the component itself as a child.
            out.append(arg instanceof ITextComponent ? ((ITextComponent)arg).getUnformattedText() : String.valueOf(arg));
        }
        out.append(format.substring(last));
        return out.toString();
    }
}
