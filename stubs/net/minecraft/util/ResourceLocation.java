// Stand-in for Minecraft's ResourceLocation, written for this project: a lower-case "domain:path".
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation implements Comparable<ResourceLocation>
{
    protected final String domain;
    protected final String path;

    public ResourceLocation(String name)
    {
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.contains(":") ? name.substring(name.indexOf(':') + 1) : name);
    }

    public ResourceLocation(String domain, String path)
    {
        this.domain = (domain.isEmpty() ? "minecraft" : domain).toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    public String getPath() { return path; }

    public String getNamespace() { return domain; }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation && ((ResourceLocation)o).domain.equals(domain) && ((ResourceLocation)o).path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * domain.hashCode() + path.hashCode(); }

    /**
     * Compares the joined text, not namespace then path as Minecraft does: "a.b:x" sorts before
     * "a:x" here, after it there.
     */
    @Override
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }

    @Override
    public String toString() { return domain + ":" + path; }
}
