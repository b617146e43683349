/*
 * Defines the ten-draw counterpart of the single-draw item. One use spawns ten GachaEntity
 * instances scattered around the user, each owned by them and given setHasForeverItem(true). It
 * then plays one sound and consumes a single item. All spawning and consuming happens only when
 * level.f_46443_ is false, and the other side only returns the holder.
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
public class ItemGacha10 extends Item {

    public ItemGacha10() {
        // Matches the single-draw properties except that m_41497_ gets EPIC instead of RARE.
        super(new Item.Properties()
                .m_41486_()
                .m_41487_(64)
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.rainbowGradient("抽卡·十连抽");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        components.add(Component.m_237113_("§7来10发看看运气怎么样！"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // 在服务端抽卡
            // 在玩家周围随机位置生成10个抽卡实体
            for (int i = 0; i < 10; i++) {
                // x and z each take their own draw r from m_188500_(), and the offset is (r - 0.5)
                // * 2.0. For r = 0.25 that gives -0.5 and for r = 0.75 it gives 0.5, so each of
                // the ten entities lands at an independent horizontal spot near the player, one
                // block up.
                double xOffset = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                double zOffset = (level.f_46441_.m_188500_() - 0.5) * 2.0;

                GachaEntity gachaEntity = new GachaEntity(level,
                        player.m_20185_() + xOffset,
                        player.m_20186_() + 1,
                        player.m_20189_() + zOffset);
                gachaEntity.setHasForeverItem(true); // 强制保底
                // Each entity gets its owner and the forced flag before m_7967_ adds it to the
                // level.
                gachaEntity.setOwner(player);
                level.m_7967_(gachaEntity);
            }

            // The sound plays once after the loop, not once per entity, at the player's position
            // with volume 1.0 and pitch 1.2.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.2F);

            // A single item pays for all ten draws, and nothing is consumed when m_7500_() is
            // true.
            if (!player.m_7500_()) {
                itemStack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
