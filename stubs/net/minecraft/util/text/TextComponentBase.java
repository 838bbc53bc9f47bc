// Stand-in for Minecraft's TextComponentBase, written for this project: a style and siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent
{
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private final Style style = new Style();

    @Override
    public Style func_150256_b() { return style; }

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling)
    {
        // The sibling's style does not inherit this one here, unlike the game.
        siblings.add(sibling);
        return this;
    }

    /** The text of this component alone. */
    protected abstract String ownText();

    @Override
    public String getUnformattedText()
    {
        StringBuilder text = new StringBuilder(ownText());
        for (ITextComponent sibling : siblings)
            text.append(sibling.getUnformattedText());
        return text.toString();
    }

    @Override
    public String toString() { return getUnformattedText(); }
}
