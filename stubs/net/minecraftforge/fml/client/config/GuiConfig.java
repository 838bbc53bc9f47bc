// Stand-in for Forge's GuiConfig, written for this project: a mod's config screen, holding its
// elements; pressDone() does what the Done button does and announces the change on the event bus.
package net.minecraftforge.fml.client.config;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen
{
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final String configID;
    public final boolean allRequireWorldRestart;
    public final boolean allRequireMcRestart;
    public final String title;

    /** Whether a world is loaded while the screen is open; whoever opens the screen sets it. */
    public boolean isWorldRunning;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID, boolean allRequireWorldRestart, boolean allRequireMcRestart, String title)
    {
        this.parentScreen = parentScreen;
        this.configElements = Collections.unmodifiableList(new ArrayList<IConfigElement>(configElements));
        this.modID = modID;
        this.configID = null;
        this.allRequireWorldRestart = allRequireWorldRestart;
        this.allRequireMcRestart = allRequireMcRestart;
        this.title = title;
    }

    /** The Done button: tells the mod (through the Forge event bus) that its config has changed. */
    public void pressDone()
    {
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modID, configID, isWorldRunning, allRequireMcRestart));
    }

    /** The path relative to the working directory when it lies inside it, else the path as given. */
    public static String getAbridgedConfigPath(String path)
    {
        try
        {
            Path workDir = Paths.get("").toAbsolutePath().normalize();
            Path target = Paths.get(path).toAbsolutePath().normalize();
            if (target.startsWith(workDir) && !target.equals(workDir))
                return workDir.relativize(target).toString();
        }
        catch (InvalidPathException e)
        {
            // not a path on this system: show it unchanged
        }
        return path;
    }
}
