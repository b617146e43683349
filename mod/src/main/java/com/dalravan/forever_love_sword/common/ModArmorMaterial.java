/*
 * Defines one armour material constant through a small ArmorMaterial implementation that stores
 * its constructor values and returns them from the interface getters. Durability is derived from a
 * fixed per-type base table times the multiplier, while protection is read from the per-type map
 * supplied by the caller. The repair ingredient is resolved lazily on first request, so the
 * registered item is looked up only when it is needed rather than at class load.
 */
package com.dalravan.forever_love_sword.common;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class ModArmorMaterial {

    /**
     * The protection map is filled in place by the lambda and passed on. With a multiplier of
     * Integer.MAX_VALUE, every type reaches the durability cap: boots give 13 × 2147483647 as a
     * long, which clamps to 2147483647. Protection is Integer.MAX_VALUE per type, enchantability
     * is 3000, and toughness and knockback resistance are both infinite.
     */
    public static final ArmorMaterial FOREVER_LOVE_ARMOR = new SimpleArmorMaterial(
            "forever_love_armor",
            Integer.MAX_VALUE,
            Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, Integer.MAX_VALUE);
                map.put(ArmorItem.Type.LEGGINGS, Integer.MAX_VALUE);
                map.put(ArmorItem.Type.CHESTPLATE, Integer.MAX_VALUE);
                map.put(ArmorItem.Type.HELMET, Integer.MAX_VALUE);
            }),
            3000,
            SoundEvents.f_11673_,
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            () -> Ingredient.m_43929_(ModItems.ETERNAL_HEART_STAR_SHARD_CRYSTAL.get())
    );

    public static class SimpleArmorMaterial implements ArmorMaterial {

        private final String name;
        private final int durabilityMultiplier;
        /**
         * The caller's map is stored as given, and every type queried through m_7366_ needs an
         * entry, because the Integer is unboxed on return.
         */
        private final EnumMap<ArmorItem.Type, Integer> protectionFunctionForType;
        private final int enchantmentValue;
        private final SoundEvent sound;
        private final float toughness;
        private final float knockbackResistance;
        /**
         * Holds the supplier unevaluated until m_6230_ is first called, then returns the same
         * Ingredient afterwards.
         */
        private final LazyLoadedValue<Ingredient> repairIngredient;

        /**
         * A static base table shared by every instance; only durabilityMultiplier scales it per
         * material.
         */
        private static final EnumMap<ArmorItem.Type, Integer> HEALTH_FUNCTION_FOR_TYPE = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
            map.put(ArmorItem.Type.BOOTS, 13);
            map.put(ArmorItem.Type.LEGGINGS, 15);
            map.put(ArmorItem.Type.CHESTPLATE, 16);
            map.put(ArmorItem.Type.HELMET, 11);
        });

        public SimpleArmorMaterial(String name, int durabilityMultiplier,
                                   EnumMap<ArmorItem.Type, Integer> protectionFunctionForType,
                                   int enchantmentValue, SoundEvent sound, float toughness,
                                   float knockbackResistance, Supplier<Ingredient> repairIngredient) {
            this.name = name;
            this.durabilityMultiplier = durabilityMultiplier;
            this.protectionFunctionForType = protectionFunctionForType;
            this.enchantmentValue = enchantmentValue;
            this.sound = sound;
            this.toughness = toughness;
            this.knockbackResistance = knockbackResistance;
            this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
        }

        // -----------------------------
        // ArmorMaterial implementation
        // -----------------------------

        @Override
        public int m_266425_(ArmorItem.@NotNull Type slot) {
            // The per-type base from the static table times this material's multiplier, capped at
            // Integer.MAX_VALUE. For example, a multiplier of 2 gives boots 26.
            return (int) Math.min((long) HEALTH_FUNCTION_FOR_TYPE.get(slot) * this.durabilityMultiplier, Integer.MAX_VALUE);
        }

        @Override
        public int m_7366_(ArmorItem.@NotNull Type slot) {
            return this.protectionFunctionForType.get(slot);
        }

        @Override
        public int m_6646_() {
            return this.enchantmentValue;
        }

        @Override
        public @NotNull SoundEvent m_7344_() {
            return this.sound;
        }

        @Override
        public @NotNull Ingredient m_6230_() {
            return this.repairIngredient.m_13971_();
        }

        @Override
        public @NotNull String m_6082_() {
            return this.name;
        }

        @Override
        public float m_6651_() {
            return this.toughness;
        }

        @Override
        public float m_6649_() {
            return this.knockbackResistance;
        }
    }
}
