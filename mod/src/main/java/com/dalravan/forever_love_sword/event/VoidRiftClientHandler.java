/*
 * Shakes the client camera near void rifts. On each camera-angle event it gathers VoidRiftEntity
 * instances within 20 blocks of the player, keeps the strongest distance-weighted intensity, and
 * random-walks three static offsets that decay on each call. While that intensity is above 0.01,
 * the offsets are added to yaw, pitch and roll.
 */
package com.dalravan.forever_love_sword.event;

import com.dalravan.forever_love_sword.entity.VoidRiftEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VoidRiftClientHandler {

    /**
     * The offsets persist between calls, so shake builds and fades gradually instead of jumping on
     * each call.
     */
    private static float screenShakeX = 0f;
    private static float screenShakeY = 0f;
    private static float screenShakeZ = 0f;
    private static float totalShakeIntensity = 0f;

    // 根据附近虚空裂缝的强度和距离更新屏幕抖动
    private static void updateScreenShake(Minecraft mc) {
        // Without a level or player, intensity drops to 0 and no shake is applied; the offsets
        // keep their last values.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            totalShakeIntensity = 0;
            return;
        }

        // 获取玩家附近的所有虚空裂缝
        List<VoidRiftEntity> rifts = mc.f_91073_.m_45976_(
                VoidRiftEntity.class,
                mc.f_91074_.m_20191_().m_82400_(20.0)
        );

        // 计算最大可能的抖动强度
        float maxIntensity = 0f;
        for (VoidRiftEntity rift : rifts) {
            double distance = mc.f_91074_.m_20270_(rift);
            // The box search covers a cube inflated by 20 around the player, so hits near its
            // corners can lie farther than 20; this check trims the set to a sphere.
            if (distance > 20.0) continue;

            // 距离衰减
            float distanceFactor = 1.0f - (float)(distance / 20.0);
            // For example, a rift with shake intensity 1.0 at distance 5 gives 1.0 * (1 - 5/20) =
            // 0.75, and the factor reaches 0 at distance 20. The strongest rift wins; intensities
            // are not summed.
            float intensity = rift.getShakeIntensity() * distanceFactor;
            if (intensity > maxIntensity) {
                maxIntensity = intensity;
            }
        }

        totalShakeIntensity = maxIntensity;

        // 更新屏幕抖动值 - 使用平滑的衰减
        if (totalShakeIntensity > 0.01f) {
            // Each axis takes a random step in [-0.5, 0.5) times the intensity, with roll at half
            // scale; the 0.9 decay below keeps the offsets bounded.
            screenShakeX += (float)(Math.random() - 0.5) * totalShakeIntensity;
            screenShakeY += (float)(Math.random() - 0.5) * totalShakeIntensity;
            screenShakeZ += (float)(Math.random() - 0.5) * totalShakeIntensity * 0.5f;

            // 应用衰减
            screenShakeX *= 0.9f;
            screenShakeY *= 0.9f;
            screenShakeZ *= 0.9f;
        } else {
            // 快速衰减到0
            screenShakeX *= 0.7f;
            // For example, an offset of 1.0 shrinks to 0.49 after two calls; these offsets are not
            // applied while intensity is at or below 0.01.
            screenShakeY *= 0.7f;
            screenShakeZ *= 0.7f;
        }
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        // Shake is recomputed inside the camera event, so its rate follows how often this event
        // fires.
        updateScreenShake(mc);

        if (totalShakeIntensity > 0.01f) {
            // 应用屏幕抖动到摄像机角度
            float yaw = screenShakeX * 2.0f;
            float pitch = screenShakeY * 2.0f;
            float roll = screenShakeZ * 1.0f;

            // Yaw and pitch get twice their offsets and roll gets its offset unchanged, each added
            // to the angles the event already holds.
            event.setYaw(event.getYaw() + yaw);
            event.setPitch(event.getPitch() + pitch);
            event.setRoll(event.getRoll() + roll);
        }
    }
}
