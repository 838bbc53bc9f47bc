// Stand-in for Minecraft's EntityList, written for this project: the registry names of the entity classes the mod names.
package net.minecraft.entity;

import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.util.ResourceLocation;

public class EntityList
{
    public static ResourceLocation func_191306_a(Class<? extends Entity> type)
    {
        if (type == EntityBlaze.class)
            return new ResourceLocation("minecraft", "blaze");
        if (type == EntityCaveSpider.class)
            return new ResourceLocation("minecraft", "cave_spider");
        // Any other class gives null here, unlike Minecraft, which knows every registered entity.
        if (type == EntityGhast.class)
            return new ResourceLocation("minecraft", "ghast");
        return null;
    }
}
