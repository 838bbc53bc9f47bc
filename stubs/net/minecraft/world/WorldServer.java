// Stand-in for Minecraft's WorldServer, written for this project: a world that a server runs.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World
{
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, WorldInfo info, int dimension)
    {
        super(info, dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() { return server; }
}
