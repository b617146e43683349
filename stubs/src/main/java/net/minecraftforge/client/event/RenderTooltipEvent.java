// Stand-in for Forge's RenderTooltipEvent: the tooltip about to be drawn (Pre) and its colours (Color).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final GuiGraphics graphics;
    private final int x;
    private final int y;
    private final Font font;
    private final List<ClientTooltipComponent> components;

    protected RenderTooltipEvent(ItemStack itemStack, GuiGraphics graphics, int x, int y, Font font, List<ClientTooltipComponent> components) {
        this.itemStack = itemStack;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
        this.font = font;
        this.components = components;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public GuiGraphics getGraphics() {
        return graphics;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Font getFont() {
        return font;
    }

    public List<ClientTooltipComponent> getComponents() {
        return components;
    }

    /**
     * Position and font are final with no setters here, while Forge's Pre lets listeners set x, y
     * and the font.
     */
    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack itemStack, GuiGraphics graphics, int x, int y, Font font, List<ClientTooltipComponent> components) {
            super(itemStack, graphics, x, y, font, components);
        }
    }

    public static class Color extends RenderTooltipEvent {
        private int backgroundStart, backgroundEnd, borderStart, borderEnd;

        /**
         * Forge's Color also keeps the original colours, with getOriginal getters and a
         * setBackground that sets both ends; this stub keeps only the current four.
         */
        public Color(ItemStack itemStack, GuiGraphics graphics, int x, int y, Font font, int background, int borderStart,
                     int borderEnd, List<ClientTooltipComponent> components) {
            super(itemStack, graphics, x, y, font, components);
            this.backgroundStart = background;
            this.backgroundEnd = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBackgroundStart() {
            return backgroundStart;
        }

        public int getBackgroundEnd() {
            return backgroundEnd;
        }

        public int getBorderStart() {
            return borderStart;
        }

        public int getBorderEnd() {
            return borderEnd;
        }

        public void setBackgroundStart(int color) {
            backgroundStart = color;
        }

        public void setBackgroundEnd(int color) {
            backgroundEnd = color;
        }

        public void setBorderStart(int color) {
            borderStart = color;
        }

        public void setBorderEnd(int color) {
            borderEnd = color;
        }
    }
}
