// Stand-in for Forge's IForgeRegistryEntry, written for this project.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

/**
 * Unlike Forge's interface, this stub has no getRegistryType method, so entries carry only a name
 * and no registry type.
 */
public interface IForgeRegistryEntry<V>
{
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    class Impl<T> implements IForgeRegistryEntry<T>
    {
        private ResourceLocation registryName;

        /** A name without a domain takes the domain of the mod being loaded. */
        public final T setRegistryName(String name)
        {
            return setRegistryName(name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(Loader.activeModId, name));
        }

        @Override
        public final T setRegistryName(ResourceLocation name)
        {
            if (registryName != null)
                throw new IllegalStateException("Attempted to set registry name " + name + " on an entry named " + registryName);
            registryName = name;
            return (T)this;
        }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
