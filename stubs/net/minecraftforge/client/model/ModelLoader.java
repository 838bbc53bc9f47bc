// Stand-in for Forge's ModelLoader, written for this project: the inventory model of each item and metadata.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader
{
    /**
     * Public here, while Forge keeps its custom model map private.
     */
    public static final Map<String, ModelResourceLocation> CUSTOM_MODELS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model)
    {
        CUSTOM_MODELS.put(item.getRegistryName() + "@" + metadata, model);
    }
}
