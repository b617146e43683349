// Stand-in for Minecraft's ItemStack: an item, a count, damage and an NBT tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null);
    public static final ItemStack f_41583_ = EMPTY;
    private final Item item;
    private int count;
    /**
     * Damage is a separate field here; in Minecraft 1.20.1 it lives as Damage inside the stack's
     * tag, so getTag and tag comparisons here do not see it.
     */
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public Item getItem() {
        // An empty stack gives null here, where Minecraft gives AIR, so EMPTY.is(Items.AIR) is
        // false here but true in the game.
        return isEmpty() ? null : item;
    }

    public Item m_41720_() {
        return getItem();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int m_41613_() {
        return getCount();
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public void m_41774_(int amount) {
        shrink(amount);
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize();
    }

    public int m_41741_() {
        return getMaxStackSize();
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack m_41777_() {
        return copy();
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean m_150930_(Item other) {
        return is(other);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && java.util.Objects.equals(a.tag, b.tag);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return isSameItemSameTags(a, b);
    }

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41783_() {
        return getTag();
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41784_() {
        return getOrCreateTag();
    }

    public int getDamageValue() {
        return damage;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.isDamageable(this);
    }

    /** Adds damage; when it reaches the item's maximum the stack breaks: callback, shrink, reset. */
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem()) {
            return;
        }
        // Creative players, client side and Unbreaking are ignored here; Minecraft skips damage
        // for the first two and lets Unbreaking cancel points.
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            shrink(1);
            damage = 0;
        }
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        hurtAndBreak(amount, entity, onBroken);
    }

    /** Writes id, Count, Damage and tag, as the host's save does. */
    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = isEmpty() ? null : BuiltInRegistries.ITEM.getKey(item);
        out.putString("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) getCount());
        if (damage > 0) {
            out.putInt("Damage", damage);
        }
        if (tag != null) {
            out.put("tag", tag.copy());
        }
        return out;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        return save(out);
    }

    public static ItemStack of(CompoundTag in) {
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(in.getString("id")));
        if (item == null) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(item, in.getByte("Count"));
        stack.damage = in.getInt("Damage");
        if (in.contains("tag")) {
            stack.tag = in.getCompound("tag").copy();
        }
        return stack;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        return of(in);
    }

    public Component getHoverName() {
        // A custom name under display.Name in the tag is ignored here; Minecraft shows that
        // instead.
        return item.m_7626_(this);
    }

    /** The host's tooltip: name, the item's lines, a sword's attribute lines, then Forge's ItemTooltipEvent. */
    public java.util.List<Component> getTooltipLines(net.minecraft.world.entity.player.Player player, TooltipFlag flag) {
        java.util.List<Component> lines = new java.util.ArrayList<>();
        lines.add(getHoverName());
        item.m_7373_(this, player == null ? null : player.level(), lines, flag);
        if (item instanceof SwordItem sword) {
            lines.add(Component.literal(" " + (1 + sword.m_43299_()) + " ").append(Component.translatable("attribute.name.generic.attack_damage")));
            lines.add(Component.literal(" " + (4 + sword.getAttackSpeed()) + " ").append(Component.translatable("attribute.name.generic.attack_speed")));
        }
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public int getUseDuration(LivingEntity entity) {
        return item.m_8105_(this);
    }

    public int m_41779_() {
        return item.m_8105_(this);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        item.m_6883_(this, level, entity, slot, selected);
    }

    public void inventoryTick(ServerLevel level, Entity entity, EquipmentSlot slot) {
        item.inventoryTick(this, level, entity, slot);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        item.m_5551_(this, level, entity, timeLeft);
    }

    @Override
    public String toString() {
        return isEmpty() ? "0 air" : count + " " + item;
    }
}
