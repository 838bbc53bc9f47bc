// Stand-in for Minecraft's TextComponentString, written for this project.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase
{
    private final String text;

    public TextComponentString(String text) { this.text = text; }

    @Override
    protected String ownText() { return text; }
}
