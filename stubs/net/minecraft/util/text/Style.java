// Stand-in for Minecraft's Style, written for this project: a colour and italics.
package net.minecraft.util.text;

public class Style
{
    private TextFormatting color;
    private boolean italic;

    public Style func_150238_a(TextFormatting color) { this.color = color; return this; }

    public TextFormatting getColor() { return color; }

    public Style func_150217_b(Boolean italic) { this.italic = italic; return this; }

    public boolean getItalic() { return italic; }
}
