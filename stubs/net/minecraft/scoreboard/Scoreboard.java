// Stand-in for Minecraft's Scoreboard, written for this project: teams by name.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard
{
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();

    public ScorePlayerTeam func_96508_e(String name) { return teams.get(name); }

    public ScorePlayerTeam createTeam(String name)
    {
        ScorePlayerTeam team = new ScorePlayerTeam(name);
        // Replaces a same-named team; the game throws.
        teams.put(name, team);
        return team;
    }
}
