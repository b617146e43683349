/*
 * Static helpers that write values into the uniforms of the renderer's active post-processing
 * chain, or into a single ShaderInstance. Most post helpers fetch the chain through currentEffect,
 * return early when there is none, and write to every pass that yields a uniform of that name, so
 * one call updates the uniform across the whole chain. Matrix values are flattened into 16 floats
 * before reusing the float-array path, and getMatrixUniform reads values back from the first pass
 * that has the uniform.
 */
package com.dalravan.forever_love_sword.client.shader;

import com.mojang.blaze3d.shaders.Uniform;
import com.dalravan.forever_love_sword.logger.ModLogger;

import java.nio.FloatBuffer;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class ShaderGetter {
    /**
     * Both fields are read once at class initialisation, so currentEffect uses the renderer
     * fetched then, while load and updateUniform_post2 go through mc on each call.
     */
    public static Minecraft mc = Minecraft.m_91087_();
    public static  GameRenderer gameRenderer = mc.f_91063_;

    public static PostChain currentEffect(){
        return gameRenderer.m_109149_();
    }
    public static void load(ResourceLocation location){
       mc.f_91063_.m_109128_(location);
    }

    /**
     * Looks the uniform up with m_108960_, where the other post helpers use m_108952_.
     */
    public static void updateUniform_post(String name, float value){
        if (currentEffect()==null) return;
        for (PostPass pass:currentEffect().f_110009_) {
            Uniform uniform= pass.m_110074_().m_108960_(name);
            uniform.m_5985_(value);
        }
    }
    /**
     * Reads the renderer from mc on every call and skips passes that yield no uniform.
     */
    public static void updateUniform_post2(String name,float value) {
        if (mc.f_91063_.m_109149_() == null) return;
        for (PostPass pass : Objects.requireNonNull(mc.f_91063_.m_109149_()).f_110009_) {
            Uniform uniform = pass.m_110074_().m_108952_(name);
            if (uniform == null) continue;
            uniform.m_5985_(value);
        }
    }

    public static void updateUniform_post(String name,Matrix4f value) {
        if (currentEffect() == null) return;
        // Entries are copied in the order m00, m01, … m33, so each group of four holds one JOML
        // column.
        float[] values=new float[16];
        values[0] = value.m00();
        values[1] = value.m01();
        values[2] = value.m02();
        values[3] = value.m03();
        values[4] = value.m10();
        values[5] = value.m11();
        values[6] = value.m12();
        values[7] = value.m13();
        values[8] = value.m20();
        values[9] = value.m21();
        values[10] = value.m22();
        values[11] = value.m23();
        values[12] = value.m30();
        values[13] = value.m31();
        values[14] = value.m32();
        values[15] = value.m33();
        updateUniform_post(name,values);
    }

    /**
     * Same 16-float layout as the matrix overload, returned without touching any uniform.
     */
    public static float[] getMatrixValues(Matrix4f value){
        float[] values=new float[16];
        values[0] = value.m00();
        values[1] = value.m01();
        values[2] = value.m02();
        values[3] = value.m03();
        values[4] = value.m10();
        values[5] = value.m11();
        values[6] = value.m12();
        values[7] = value.m13();
        values[8] = value.m20();
        values[9] = value.m21();
        values[10] = value.m22();
        values[11] = value.m23();
        values[12] = value.m30();
        values[13] = value.m31();
        values[14] = value.m32();
        values[15] = value.m33();
        return values;
    }

    /**
     * Ints are widened to floats for each matching pass, e.g. {1, 2} becomes {1.0f, 2.0f}.
     */
    public static void updateUniform_post(String name,int[] value) {
        if (currentEffect() == null) return;
        for (PostPass pass : currentEffect().f_110009_) {
            Uniform uniform = pass.m_110074_().m_108952_(name);
            if (uniform == null) continue;
            float[] floatValue=new float[value.length];
            for (int i=0;i<value.length;i++){
                floatValue[i]=value[i];
            }
            uniform.m_5941_(floatValue);
        }
    }
    public static void updateUniform_post(String name,float[] value){
        // The chain is read once; an exception in one pass is logged and the loop goes on to the
        // rest.
        PostChain posts=currentEffect();
        if (posts == null) return;
        for (PostPass pass:posts.f_110009_) {
            try {
                Uniform uniform= pass.m_110074_().m_108952_(name);
                if (uniform != null) {
                    uniform.m_5941_(value);
                }
            }catch (Exception e){
                ModLogger.LOGGER.error("Failed to update uniform {}: {}", name, e.toString());
            }
        }
    }
    /**
     * Returns the one-element array {NaN} when there is no chain or no pass has the uniform.
     */
    public static float[] getMatrixUniform(String name){
        if (currentEffect()==null) return new float[]{Float.NaN};
        for (PostPass pass:currentEffect().f_110009_) {
            Uniform uniform= pass.m_110074_().m_108952_(name);
            if (uniform != null) {
                FloatBuffer buffer = uniform.m_166761_();
                // Copies from index 0 up to the buffer's limit with an absolute bulk get, leaving
                // the buffer's position unchanged; only the first matching pass is read.
                float[] values = new float[buffer.limit()];
                buffer.get(0, values);
                return values;
            }
        }
        return new float[]{Float.NaN};
    }

    /**
     * Int values go through m_142617_ rather than being converted to float.
     */
    public static void updateUniform_post(String name,int value){
        if (currentEffect()==null) return;
        for (PostPass pass:currentEffect().f_110009_) {
            Uniform uniform= pass.m_110074_().m_108952_(name);
            if (uniform == null) continue;
            uniform.m_142617_(value);
        }
    }

    /**
     * A null instance or a name with no uniform makes this a no-op; the array overload below
     * follows the same rule.
     */
    public static void updateUniform_core(ShaderInstance ins,String name,float value){
        if (ins==null) return;
        Uniform uniform= ins.m_173348_(name);
        if (uniform==null) return;
        uniform.m_5985_(value);
    }

    public static void updateUniform_core(ShaderInstance ins, String name, float[] value){
        if (ins==null) return;
        Uniform uniform= ins.m_173348_(name);
        if (uniform==null) return;
        uniform.m_5941_(value);
    }


    /**
     * True only while a chain is active and its m_110022_ result contains name.
     */
    public static boolean nameEquals(String name) throws NullPointerException{
        return currentEffect()!=null && currentEffect().m_110022_().contains(name);
    }
}
