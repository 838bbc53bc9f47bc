// Stand-in for Minecraft's Material, written for this project: solid, replaceable and liquid flags.
package net.minecraft.block.material;

public class Material
{
    public static final Material field_151579_a = new Material(false, true, false);   // air
    public static final Material field_151575_d = new Material(true, false, false);   // wood
    public static final Material field_151586_h = new Material(false, true, true);    // water

    private final boolean solid;
    private final boolean replaceable;
    private final boolean liquid;

    /**
     * Minecraft's constructor takes a map colour and gets these flags from subclasses; here they
     * are passed in directly.
     */
    public Material(boolean solid, boolean replaceable, boolean liquid)
    {
        this.solid = solid;
        this.replaceable = replaceable;
        this.liquid = liquid;
    }

    public boolean func_76220_a() { return solid; }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76224_d() { return liquid; }
}
