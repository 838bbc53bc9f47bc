// Stand-in for Minecraft's DamageSource, written for this project.
package net.minecraft.util;

public class DamageSource
{
    public static final DamageSource field_76377_j = new DamageSource("generic");

    private final String type;

    public DamageSource(String type) { this.type = type; }

    @Override
    public String toString() { return type; }
}
