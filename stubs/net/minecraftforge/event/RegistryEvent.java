// Stand-in for Forge's RegistryEvent, written for this project.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.IGenericEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends Event implements IGenericEvent<T>
{
    private final Class<T> type;

    protected RegistryEvent(Class<T> type) { this.type = type; }

    @Override
    public Class<T> getGenericType() { return type; }

    /** Posted once a registry may take entries. */
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T>
    {
        private final ResourceLocation name;
        private final IForgeRegistry<T> registry;

        /**
         * Takes the type as an argument, where Forge reads it from the registry.
         */
        public Register(ResourceLocation name, Class<T> type, IForgeRegistry<T> registry)
        {
            super(type);
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() { return registry; }

        public ResourceLocation getName() { return name; }
    }
}
