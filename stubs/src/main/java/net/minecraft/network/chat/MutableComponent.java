// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public String getContents() {
        return contents;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        return append(sibling);
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130948_(Style style) {
        return setStyle(style);
    }

    @Override
    public String toString() {
        // Gives the plain text here, whereas the game's toString prints the contents, siblings and
        // style.
        return getString();
    }

    /** Colour formats set the text colour; other formats are not modelled. */
    public MutableComponent withStyle(net.minecraft.ChatFormatting format) {
        if (format.getColor() != null) {
            setStyle(getStyle().withColor(TextColor.fromRgb(format.getColor())));
        }
        return this;
    }

    public MutableComponent m_130940_(net.minecraft.ChatFormatting format) {
        return withStyle(format);
    }
}
