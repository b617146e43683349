// Stand-in for Minecraft's FontSet.
package net.minecraft.client.gui.font;

public class FontSet {
}
