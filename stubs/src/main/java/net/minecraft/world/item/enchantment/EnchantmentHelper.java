// Stand-in for Minecraft's EnchantmentHelper: levels from the stack's "Enchantments" tag list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (stack.isEmpty() || tag == null) {
            return 0;
        }
        ListTag list = tag.getList("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            if (enchantment.getId().equals(ResourceLocation.tryParse(entry.getString("id")))) {
                return Math.max(0, Math.min(255, entry.getInt("lvl")));
            }
        }
        return 0;
    }
}
