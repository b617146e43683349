// Stand-in for Minecraft's Style: the colour of a text component.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style(null);
    public static final Style f_131099_ = EMPTY;
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public TextColor getColor() {
        return color;
    }

    public Style withColor(TextColor color) {
        return new Style(color);
    }

    public Style m_131148_(TextColor color) {
        return withColor(color);
    }
}
