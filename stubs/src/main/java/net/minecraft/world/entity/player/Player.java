// Stand-in for Minecraft's Player: inventory, food, abilities and the player tick with Forge's events.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    /** The inventory, also under its SRG field name. */
    public final Inventory f_36093_ = new Inventory(this);
    private final Inventory inventory = f_36093_;
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final java.util.List<Component> messages = new java.util.ArrayList<>();
    private boolean creative;
    public int totalExperience;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public FoodData m_36324_() {
        return getFoodData();
    }

    /** The abilities, with their two field names joined. */
    public Abilities getAbilities() {
        abilities.sync();
        return abilities;
    }

    public Abilities m_150110_() {
        return getAbilities();
    }

    public void onUpdateAbilities() {
        abilities.sync();
    }

    public void m_6885_() {
        onUpdateAbilities();
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public ItemCooldowns m_36335_() {
        return getCooldowns();
    }

    /** A left click on an entity: Forge asks the held item's onLeftClickEntity first; else the target is hurt
     *  by the attack damage, the held sword's damage added as its attribute modifier would. */
    public void attack(net.minecraft.world.entity.Entity target) {
        ItemStack held = getMainHandItem();
        if (!held.isEmpty() && held.getItem().onLeftClickEntity(held, this, target)) return;
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (held.getItem() instanceof net.minecraft.world.item.SwordItem sword) damage += sword.m_43299_();
        target.hurt(damageSources().playerAttack(this), damage);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean m_7500_() {
        return isCreative();
    }

    /** Messages shown to this player (chat or action bar), kept in order. */
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        displayClientMessage(message, actionBar);
    }

    public java.util.List<Component> getMessages() {
        return messages;
    }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
    }

    public void m_6756_(int points) {
        giveExperiencePoints(points);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - 2, stack);
        }
    }

    @Override
    public boolean shouldDropExperience() {
        return false;
    }

    /** One player tick: the tick event's start, the living tick, the inventory tick, the cooldowns, then the end events. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        inventory.tick();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }

    /** Times each statistic was awarded. */
    public final java.util.Map<net.minecraft.stats.Stat<?>, Integer> stats = new java.util.HashMap<>();

    public void awardStat(net.minecraft.stats.Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void m_36246_(net.minecraft.stats.Stat<?> stat) {
        awardStat(stat);
    }

    /** Whether this player may use the item on that block face: the abilities' build flag. */
    public boolean mayUseItemAt(net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face, net.minecraft.world.item.ItemStack stack) {
        Abilities abilities = getAbilities();
        abilities.sync();
        return abilities.mayBuild;
    }
}
