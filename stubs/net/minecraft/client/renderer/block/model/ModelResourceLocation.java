// Stand-in for Minecraft's ModelResourceLocation, written for this project: a model name and its variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation
{
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant)
    {
        super(location.getNamespace(), location.getPath());
        // Kept as given; Minecraft lowercases it and makes an empty one "normal".
        this.variant = variant;
    }

    public String getVariant() { return variant; }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
