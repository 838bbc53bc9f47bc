// Stand-in for Minecraft's ScorePlayerTeam, written for this project: a team's member names.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScorePlayerTeam
{
    private final String name;
    private final List<String> members = new ArrayList<>();

    public ScorePlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }

    public Collection<String> func_96670_d() { return members; }
}
