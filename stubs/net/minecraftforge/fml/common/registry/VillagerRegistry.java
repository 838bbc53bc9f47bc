// Stand-in for Forge's VillagerRegistry, written for this project: villager professions (registry
// entries named by their registry name) and their careers, each holding trade entries by level.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class VillagerRegistry
{
    public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerProfession>
    {
        private final String texture;
        private final String zombieTexture;
        private final List<VillagerCareer> careers = new ArrayList<>();

        public VillagerProfession(String name, String texture, String zombieTexture)
        {
            setRegistryName(name);
            this.texture = texture;
            this.zombieTexture = zombieTexture;
        }

        public String getTexture() { return texture; }

        public String getZombieTexture() { return zombieTexture; }

        /** The career with that id (its index in the order careers were added), or null. */
        public VillagerCareer getCareer(int id)
        {
            return id >= 0 && id < careers.size() ? careers.get(id) : null;
        }

        /** Adds the career and returns its id. */
        private int addCareer(VillagerCareer career)
        {
            careers.add(career);
            return careers.size() - 1;
        }
    }

    public static class VillagerCareer
    {
        private final VillagerProfession profession;
        private final String name;
        private final int id;
        private final List<List<EntityVillager.ITradeList>> trades = new ArrayList<>();

        public VillagerCareer(VillagerProfession parent, String name)
        {
            this.profession = parent;
            this.name = name;
            this.id = parent.addCareer(this);
        }

        public String getName() { return name; }

        public int getId() { return id; }

        public VillagerProfession getProfession() { return profession; }

        /** Adds trade entries at a career level, counted from 1. */
        public VillagerCareer addTrade(int level, EntityVillager.ITradeList... newTrades)
        {
            if (level < 1)
                throw new IllegalArgumentException("Career levels start at 1, got " + level);
            while (trades.size() < level)
                trades.add(new ArrayList<>());
            trades.get(level - 1).addAll(Arrays.asList(newTrades));
            return this;
        }

        /** The trade entries at a career level, counted from 1 as in addTrade; empty when there are none. */
        public List<EntityVillager.ITradeList> getTrades(int level)
        {
            return level >= 1 && level <= trades.size() ? Collections.unmodifiableList(trades.get(level - 1)) : Collections.<EntityVillager.ITradeList>emptyList();
        }
    }
}
