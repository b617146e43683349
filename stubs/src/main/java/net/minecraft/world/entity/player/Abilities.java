// Stand-in for Minecraft's Abilities.
package net.minecraft.world.entity.player;

/**
 * Lacks the walking and flying speeds and the save and load of Minecraft's class.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;
    /** The same flags under their SRG names; sync() joins each pair, the one written last wins. */
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private final boolean[] seen = {false, false, false, false, true};

    public void sync() {
        boolean[] readable = {invulnerable, flying, mayfly, instabuild, mayBuild};
        boolean[] srg = {f_35934_, f_35935_, f_35936_, f_35937_, f_35938_};
        for (int i = 0; i < 5; i++) {
            boolean v = readable[i] != seen[i] ? readable[i] : srg[i];
            readable[i] = srg[i] = seen[i] = v;
        }
        invulnerable = f_35934_ = readable[0];
        flying = f_35935_ = readable[1];
        mayfly = f_35936_ = readable[2];
        instabuild = f_35937_ = readable[3];
        mayBuild = f_35938_ = readable[4];
    }
}
