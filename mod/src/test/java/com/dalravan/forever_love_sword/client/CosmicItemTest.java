/*
 * Checks that every item drawn through PerspectiveModelRenderer gets a model baked by its JSON's
 * geometry loader. It then checks that the pickaxe renders as three draws: the wrapped model, a
 * cosmic shader pass and lightning beams. The loop does the bakery's work by hand and returns
 * WRAPPED for each model the loader asks for. It stores each result in the model manager under
 * item/<path>, and the renders look the model up there, so the loop must run first. The render
 * checks compare vertex counts, beam colour, the externalScale uniform and one ground corner
 * across the GUI and GROUND contexts, and again with no player set.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.client.renderer.comic.CosmicBakeModel;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModItems;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class CosmicItemTest {
    /** The host's bake of minecraft:item/handheld, standing for the wrapped model: one quad. */
    static final BakedModel WRAPPED = new BakedModel() {
        public List<BakedQuad> m_213637_(BlockState s, Direction d, RandomSource r) {
            // Only the null direction returns the quad and every face direction returns nothing,
            // so the wrapped model adds exactly one quad, the 4 translucent vertices checked
            // below.
            return d == null ? List.of(new BakedQuad(new int[4 * BakedQuad.VERTEX_SIZE], -1, Direction.SOUTH, null, false)) : List.of();
        }
        public boolean m_7541_() { return true; }
        public boolean m_7539_() { return false; }
        public boolean m_7547_() { return false; }
        public boolean m_7521_() { return false; }
        public TextureAtlasSprite m_6160_() { return null; }
        public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
    };

    @Test
    void cosmicModelsAreBakedAndDrawWrappedModelCosmicPassAndBeamsInTheContextsTransform() throws Exception {
        Launcher.forge();
        Minecraft mc = Minecraft.getInstance();
        // The host's model bakery: each item model naming a geometry loader is read and baked by it.
        List<ResourceLocation> asked = new ArrayList<>();
        for (Item item : List.copyOf(BuiltInRegistries.ITEM.getValues())) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            // Only items whose client extension renders with PerspectiveModelRenderer are baked;
            // all other items are skipped.
            if (!(IClientItemExtensions.of(item).getCustomRenderer() instanceof PerspectiveModelRenderer)) {
                continue;
            }
            // The model JSON is read from models/item/<path>.json in the item's namespace;
            // orElseThrow fails the test if such an item has no model file.
            Resource resource = mc.m_91098_().m_213713_(new ResourceLocation(id.getNamespace(), "models/item/" + id.getPath() + ".json")).orElseThrow();
            JsonObject json = JsonParser.parseReader(resource.m_215508_()).getAsJsonObject();
            // The loader is picked by the path of the JSON's loader id, so the namespace is
            // dropped: an id "a:b" selects the loader keyed "b". Each model the bake asks for is
            // recorded in asked and answered with WRAPPED.
            BakedModel baked = Launcher.geometryLoaders().loaders.get(new ResourceLocation(json.get("loader").getAsString()).getPath())
                    .read(json, null).bake(null, (location, state, sprites) -> { asked.add(location); return WRAPPED; },
                            material -> null, null, ItemOverrides.f_111734_, id);
            // The cast fails unless the loader built a CosmicBakeModel; its mask list must hold
            // exactly one sprite, the item texture with _mask appended.
            assertEquals(List.of(new ResourceLocation(id.getNamespace(), "item/" + id.getPath() + "_mask")), ((CosmicBakeModel) baked).getMaskSprite());
            // Putting the baked model under item/<path> is what lets the pickaxe renders below
            // find it.
            mc.m_91304_().models.put(new ResourceLocation(id.getNamespace(), "item/" + id.getPath()), baked);
        }
        // The baked items make 21 model requests in all, and the first of them is for
        // minecraft:item/handheld.
        assertEquals(21, asked.size());
        assertEquals(new ResourceLocation("minecraft", "item/handheld"), asked.get(0));

        // The pickaxe (a tool, "cosmic" shader, medium orchid beams) in the GUI, then on the ground.
        ItemStack pickaxe = new ItemStack(ModItems.FOREVER_LOVE_PICKAXE.get());
        // The expected beam colour as an RGB array, compared with one beam vertex below.
        int[] orchid = ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
        for (ItemDisplayContext context : new ItemDisplayContext[]{ItemDisplayContext.GUI, ItemDisplayContext.GROUND}) {
            // DRAWS is cleared for each context, so the counts below cover one render only.
            BufferUploader.DRAWS.clear();
            MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder());
            mc.m_91291_().m_269128_(pickaxe, context, 15728880, 0, new PoseStack(), buffers, mc.f_91073_, 0);
            // Ending the batch moves the buffered render types into DRAWS, so every assertion
            // reads DRAWS only after this call.
            buffers.m_109911_();
            List<String> types = BufferUploader.DRAWS.stream().map(BufferUploader.Draw::renderType).toList();
            // Exactly three draws: lightning, translucent and the cosmic pass. The type list is
            // the failure message.
            assertEquals(3, types.size(), types.toString());
            BufferUploader.Draw beams = BufferUploader.DRAWS.get(types.indexOf("lightning"));
            // The beam vertex count depends on the context: 14 × 9 = 126 in the GUI and 30 × 9 =
            // 270 on the ground.
            assertEquals(context == ItemDisplayContext.GUI ? 14 * 9 : 30 * 9, beams.vertices().size());
            BufferBuilder.Vertex v = beams.vertices().get(1);
            assertArrayEquals(orchid, new int[]{v.r, v.g, v.b});
            assertEquals(4, BufferUploader.DRAWS.get(types.indexOf("translucent")).vertices().size());
            // The cosmic pass is fetched by position rather than by type, so it must be the third
            // draw.
            BufferUploader.Draw cosmic = BufferUploader.DRAWS.get(2);
            assertEquals("forever_love_sword:cosmic", cosmic.shader());
            // The cosmic pass has twice the wrapped model's 4 vertices.
            assertEquals(8, cosmic.vertices().size());
            assertEquals(context == ItemDisplayContext.GUI ? 1.2f : 1f, cosmic.uniforms().get("externalScale")[0]);
            if (context == ItemDisplayContext.GROUND) {
                // The tool's ground transform (up 2/16, half size) before the host's -0.5 shift: corner (0, 1, 8.5/16).
                BufferBuilder.Vertex c = cosmic.vertices().get(0);
                // Per axis: x is (0 − 0.5) × 0.5 = −0.25, y is (1 − 0.5) × 0.5 + 0.125 = 0.375,
                // and z is (8.5/16 − 0.5) × 0.5 = 0.015625.
                assertArrayEquals(new double[]{-0.25, 0.375, 0.015625}, new double[]{c.x, c.y, c.z}, 1e-6);
            }
        }

        // With no player yet (the title screen), the GUI beams still draw.
        LocalPlayer player = mc.f_91074_;
        // The saved player is put back in the finally block, even if an assertion fails, so later
        // code still sees it.
        mc.f_91074_ = null;
        try {
            BufferUploader.DRAWS.clear();
            MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder());
            // The player field and the level argument are both null for this render.
            mc.m_91291_().m_269128_(pickaxe, ItemDisplayContext.GUI, 15728880, 0, new PoseStack(), buffers, null, 0);
            buffers.m_109911_();
            // The count is the same 126 beam vertices as with a player, so the GUI beam count does
            // not depend on one.
            assertEquals(14 * 9, BufferUploader.DRAWS.stream().filter(d -> d.renderType().equals("lightning")).findFirst().orElseThrow().vertices().size());
        } finally {
            mc.f_91074_ = player;
        }
    }
}
