/*
 * Defines a stackable single-draw item. Using it spawns one GachaEntity owned by the user one
 * block above their position, plays a sound and consumes one item unless m_7500_() is true. The
 * name and tooltip are fixed text, and every world change sits behind the level.f_46443_ check.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.entity.GachaEntity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

@NoHidden
public class ItemGacha extends Item {
    public ItemGacha() {
        // Sets the stack limit to 64 through m_41487_ and the rarity to RARE through m_41497_.
        super(new Item.Properties()
                .m_41486_()
                .m_41487_(64)
                .m_41497_(Rarity.RARE));
    }


    public Component m_7626_(ItemStack stack) {
        return ColorText.rainbowGradient("抽卡·单抽");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        components.add(Component.m_237113_("§7来一发看看运气怎么样！"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // 在服务端抽卡
            GachaEntity gachaEntity = new GachaEntity(level, player.m_20185_(), player.m_20186_() + 1, player.m_20189_());
            // Owner is set before m_7967_ adds the entity, so it is already assigned when the
            // entity enters the level.
            gachaEntity.setOwner(player);
            level.m_7967_(gachaEntity);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.2F);

            // When m_7500_() is true the stack is kept. Otherwise one item is consumed, so a stack
            // of 1 is used up.
            if (!player.m_7500_()) {
                itemStack.m_41774_(1);
            }
        }

        // The same itemStack is returned on both sides, and level.m_5776_() is the flag passed to
        // m_19092_.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
