// Stand-in for Minecraft's ClientTooltipComponent: one line of a tooltip, measured with the font.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public interface ClientTooltipComponent {
    int m_142103_();

    int m_142069_(Font font);

    static ClientTooltipComponent of(Component text) {
        return new ClientTooltipComponent() {
            public int m_142103_() {
                return 10;
            }

            public int m_142069_(Font font) {
                return font.m_92852_(text);
            }
        };
    }
}
