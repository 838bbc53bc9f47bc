// Stand-in for Minecraft's LootTableList, written for this project: the names of the built-in loot
// tables the mod asks for.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

/**
 * Only six table names, unlike Minecraft's full list.
 */
public class LootTableList
{
    public static final ResourceLocation field_186387_al = new ResourceLocation("minecraft", "gameplay/fishing");
    public static final ResourceLocation field_186422_d = new ResourceLocation("minecraft", "chests/simple_dungeon");
    public static final ResourceLocation field_186423_e = new ResourceLocation("minecraft", "chests/village_blacksmith");
    public static final ResourceLocation field_186424_f = new ResourceLocation("minecraft", "chests/abandoned_mineshaft");
    public static final ResourceLocation field_186429_k = new ResourceLocation("minecraft", "chests/desert_pyramid");
    public static final ResourceLocation field_186430_l = new ResourceLocation("minecraft", "chests/jungle_temple");
}
