// Stand-in for Minecraft's GuiNewChat, written for this project: the chat lines shown.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.text.ITextComponent;

public class GuiNewChat
{
    public final List<ITextComponent> lines = new ArrayList<>();

    /**
     * Lines are never trimmed here, unlike Minecraft's chat, which keeps 100.
     */
    public void func_146227_a(ITextComponent message) { lines.add(message); }
}
