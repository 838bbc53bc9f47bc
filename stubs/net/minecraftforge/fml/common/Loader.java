// Stand-in for Forge's Loader, written for this project: the mods loaded so far, and which one is
// being loaded, so that registry names without a domain take that mod's id.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader
{
    public static final List<String> modIds = new ArrayList<>();
    public static String activeModId = "minecraft";
}
