// Stand-in for Minecraft's Item with Forge's item hooks; the default bodies do what the host's do.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;

public class Item implements ItemLike {
    /** The item of each block; a BlockItem puts itself here. */
    public static final java.util.Map<net.minecraft.world.level.block.Block, Item> BY_BLOCK = new java.util.HashMap<>();
    private final ResourceKey<Item> id;
    private final int maxStackSize;
    private final boolean fireResistant;
    private final int maxDamage;
    private final Rarity rarity;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.id = properties.id;
        this.maxStackSize = properties.maxStackSize;
        this.fireResistant = properties.fireResistant;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public Item m_5456_() {
        return asItem();
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Rarity m_41460_(ItemStack stack) {
        // Ignores enchantment; Minecraft raises an enchanted common or uncommon item to rare, and
        // a rare one to epic.
        return rarity;
    }

    // 1.20.1 SRG forms: the host calls these; each default calls the readable form.
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, level, tooltip, flag);
    }

    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        inventoryTick(stack, level, entity, slot, selected);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        InteractionResult result = use(level, player, hand);
        return new InteractionResultHolder<>(result, player.getItemInHand(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return useOn(context);
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * The 1.20 form: an item written for it (one that overrides it) gets the empty base body from
     * super, as in that game; an item written only for the newer form is reached through it.
     */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        try {
            if (getClass().getMethod("m_5551_", ItemStack.class, Level.class, LivingEntity.class, int.class).getDeclaringClass() != Item.class) {
                return;
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        releaseUsing(stack, level, entity, timeLeft);
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
    }

    public int m_8105_(ItemStack stack) {
        return getUseDuration(stack, null);
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    public boolean m_5812_(ItemStack stack) {
        return isFoil(stack);
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return getDestroySpeed(stack, state);
    }

    public boolean m_8096_(BlockState state) {
        return isCorrectToolForDrops(ItemStack.EMPTY, state);
    }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /**
     * The block the player looks at within 5 blocks: stepped along the view in 0.05 steps; a
     * non-air block is hit, and so is a fluid when the mode asks for sources or any fluid.
     */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        // Steps along the look in 0.05 increments and treats any non-air block as a full cube, so
        // it can slip past thin corners, stops inside the block rather than on its face, and
        // passes a waterlogged block unless fluids are asked for; Minecraft ray-casts exact
        // outline shapes, and Forge uses the player's reach instead of 5.
        Vec3 eye = player.position().add(0.0, player.getEyeHeight(), 0.0);
        Vec3 look = player.getLookAngle();
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        for (double d = 0.0; d <= 5.0; d += 0.05) {
            Vec3 at = eye.add(look.x * d, look.y * d, look.z * d);
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            BlockState state = level.getBlockState(pos);
            FluidState fluid = state.getFluidState();
            boolean fluidHit = !fluid.isEmpty() && (fluidMode == ClipContext.Fluid.ANY
                    || fluidMode == ClipContext.Fluid.SOURCE_ONLY && fluid.isSource());
            if (fluidHit || !state.isAir() && fluid.isEmpty()) {
                Direction face = Direction.UP;
                for (Direction dir : Direction.values()) {
                    // The face is the side toward the previously sampled cell; if the step moved
                    // diagonally, or the eye's own cell is hit, nothing matches and UP stays,
                    // whereas Minecraft's ray-cast reports the face the ray enters.
                    if (pos.relative(dir).equals(last)) {
                        face = dir;
                    }
                }
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        Vec3 end = eye.add(look.x * 5.0, look.y * 5.0, look.z * 5.0);
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
    }

    // Forge's IForgeItem hooks.
    public boolean isDamageable(ItemStack stack) {
        return maxDamage > 0;
    }

    public boolean isEnderMask(ItemStack stack, Player player, EnderMan enderMan) {
        // Fixed false; Forge's default masks the wearer when the item is a carved pumpkin.
        return false;
    }

    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Fixed false; Forge's default is true for gold armour.
        return false;
    }

    public boolean hasCustomEntity(ItemStack stack) {
        return false;
    }

    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        return null;
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public Component getName(ItemStack stack) {
        // Built from the id set on Properties, or plain item without one; Minecraft 1.20.1 takes
        // the key from the item's registry name.
        return Component.translatable(id == null ? "item" : "item." + id.location().getNamespace() + "." + id.location().getPath());
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public boolean useOnRelease(ItemStack stack) {
        return false;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public boolean isFoil(ItemStack stack) {
        // Always false here; Minecraft's default gives an enchanted stack the glint.
        return false;
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return false;
    }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return false;
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    /** The context a tooltip is built in. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private boolean fireResistant;
        private int maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private Item craftingRemainingItem;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int size) {
            // No check here; Minecraft throws when a stack size is set after durability.
            this.maxStackSize = size;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41486_() {
            return fireResistant();
        }

        public Properties m_41487_(int size) {
            return stacksTo(size);
        }

        public Properties durability(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties defaultDurability(int damage) {
            return maxDamage == 0 ? durability(damage) : this;
        }

        public Properties m_41503_(int damage) {
            return durability(damage);
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return rarity(rarity);
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        public Properties m_41495_(Item item) {
            return craftRemainder(item);
        }
    }
}
