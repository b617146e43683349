// Stand-in for Forge's ArrowLooseEvent: the charge of a released bow, open to change.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArrowLooseEvent extends PlayerEvent {
    private final ItemStack bow;
    private final Level level;
    private final boolean hasAmmo;
    private int charge;

    public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
        super(player);
        this.bow = bow;
        this.level = level;
        this.charge = charge;
        this.hasAmmo = hasAmmo;
    }

    /**
     * Only getCharge is offered, unlike Forge's event, which also has setCharge, getBow, getLevel
     * and hasAmmo.
     */
    public int getCharge() {
        return charge;
    }
}
