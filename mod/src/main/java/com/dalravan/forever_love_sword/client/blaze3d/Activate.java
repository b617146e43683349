/*
 * Plays a two-second textured cube animation centred on the screen. start() stamps the current
 * time, and each later render call turns the elapsed milliseconds into an eased progress value. It
 * then draws the cube under its own orthographic projection, inside saved GL attribute and matrix
 * state. Once the two seconds pass, render clears the start time and returns false until start()
 * is called again. On each drawn frame the texture is advanced and bound, and cleanup passes
 * release on to the texture.
 */
package com.dalravan.forever_love_sword.client.blaze3d;

import net.minecraft.util.Mth;

import org.lwjgl.opengl.GL11;

public class Activate
{
    private final AnimatedTexture texture;
    /**
     * Zero means idle; render treats it as the off switch, so nothing is drawn until start() has
     * run.
     */
    private long startTime = 0;
    /**
     * Milliseconds, matching System.currentTimeMillis().
     */
    private static final long ANIMATION_DURATION = 2000;

    public Activate( String image)
    {
        this.texture = new AnimatedTexture(image);
    }

    public void start()
    {
        this.startTime = System.currentTimeMillis();
    }

    public boolean render( int screenWidth, int screenHeight)
    {
        if (startTime == 0)
        {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - startTime;

        if (elapsed > ANIMATION_DURATION)
        {
            // Resetting here makes the effect one-shot: later frames return false at once instead
            // of recomputing the animation.
            startTime = 0;
            return false;
        }

        float progress = elapsed / (float) ANIMATION_DURATION;
        float p2 = progress * progress;
        float p3 = p2 * progress;
        // Quintic easing whose coefficients sum to 1, so curve runs from 0 at progress 0 to 1 at
        // progress 1, and angle from 0 to π; at progress 0.5 it gives about 0.498.
        float curve = 10.25f * p3 * p2 - 24.95f * p2 * p2 + 25.5f * p3 - 13.8f * p2 + 4.0f * progress;
        float angle = curve * (float)Math.PI;

        // Saving every attribute bit lets the enables, blend and depth settings below change
        // freely; the matching pop at the end restores them for the caller.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_CULL_FACE);

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // Bottom and top are swapped so the origin is the top-left corner and y grows downward in
        // screen pixels.
        GL11.glOrtho(0, screenWidth, screenHeight, 0, -1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        float posX = screenWidth / 2.0f;
        float posY = screenHeight / 2.0f;
        float posZ = -50.0f;

        GL11.glTranslatef(posX, posY, posZ);

        float scale = 50.0f + 175.0f * Mth.m_14031_(angle);
        // The negative y scale cancels the downward axis from the ortho so the cube's +y side
        // faces up on screen.
        GL11.glScalef(scale, -scale, scale);

        float yaw = 900.0f * Mth.m_14154_(Mth.m_14031_(angle));
        GL11.glRotatef(yaw, 0f, 1f, 0f);

        // Pitch and roll use the same value, so both tilts rise and fall together, eight radians
        // of input across the run.
        float pitch = 6.0f * Mth.m_14089_(progress * 8);
        GL11.glRotatef(pitch, 1f, 0f, 0f);

        float roll = 6.0f * Mth.m_14089_(progress * 8);
        GL11.glRotatef(roll, 0f, 0f, 1f);

        GL11.glColor4f(1f, 1f, 1f, 1f);

        if (texture != null)
        {
            texture.update();
            texture.bind();
        }

        renderCube(0.5F);

        // Restores in reverse order: the projection matrix pushed after switching modes, then the
        // modelview matrix, then all attributes.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();

        GL11.glPopAttrib();

        return true;
    }

    /**
     * Six faces of a cube with half-width size, each mapping the whole texture from 0 to 1;
     * culling is off in render, so vertex winding hides no face.
     */
    private void renderCube(float size)
    {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(-size, -size, size);
        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(size, -size, size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(size, size, size);
        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(-size, size, size);

        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(-size, -size, -size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(-size, size, -size);
        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(size, size, -size);
        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(size, -size, -size);

        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(-size, -size, -size);
        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(-size, -size, size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(-size, size, size);
        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(-size, size, -size);

        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(size, -size, -size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(size, size, -size);
        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(size, size, size);
        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(size, -size, size);

        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(-size, size, -size);
        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(-size, size, size);
        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(size, size, size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(size, size, -size);

        GL11.glTexCoord2f(0, 0); GL11.glVertex3f(-size, -size, -size);
        GL11.glTexCoord2f(1, 0); GL11.glVertex3f(size, -size, -size);
        GL11.glTexCoord2f(1, 1); GL11.glVertex3f(size, -size, size);
        GL11.glTexCoord2f(0, 1); GL11.glVertex3f(-size, -size, size);
        GL11.glEnd();
    }

    public void cleanup()
    {
        if (texture != null)
        {
            texture.cleanup();
        }
    }
}
