// Stand-in for Minecraft's ITextComponent, written for this project.
package net.minecraft.util.text;

public interface ITextComponent
{
    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent sibling);

    /** The text of this component and its siblings, translated, without formatting. */
    String getUnformattedText();
}
