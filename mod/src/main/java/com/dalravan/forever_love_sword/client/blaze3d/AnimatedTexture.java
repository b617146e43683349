package com.dalravan.forever_love_sword.client.blaze3d;

import com.dalravan.forever_love_sword.util.ResourceUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * A texture whose image is a vertical strip of square frames, as Minecraft's animated textures are.
 * update steps to the frame for the time since creation; bind makes the texture the shader's first
 * texture.
 */
public class AnimatedTexture {
    private static final long FRAME_TIME = 50;

    private final ResourceLocation location;
    private final int frameCount;
    private final long startTime = System.currentTimeMillis();
    private int frame;
    private boolean closed;

    public AnimatedTexture(String image) {
        this.location = ResourceUtil.createInstance(image);
        this.frameCount = readFrameCount(location);
    }

    private static int readFrameCount(ResourceLocation location) {
        try {
            Resource resource = Minecraft.m_91087_().m_91098_().m_215593_(location);
            try (InputStream in = resource.m_215507_()) {
                BufferedImage img = ImageIO.read(in);
                return img == null ? 1 : Math.max(1, img.getHeight() / Math.max(1, img.getWidth()));
            }
        } catch (IOException e) {
            // A missing image draws as the one (missing) frame.
            return 1;
        }
    }

    public void update() {
        if (closed) {
            return;
        }
        frame = (int) ((System.currentTimeMillis() - startTime) / FRAME_TIME % frameCount);
    }

    public void bind() {
        if (closed) {
            return;
        }
        RenderSystem.setShaderTexture(0, location);
    }

    public void cleanup() {
        closed = true;
    }
}
