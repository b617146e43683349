// Stand-in for Minecraft's Component: text with a style and child components.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent m_237119_() {
        return empty();
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }

    Style getStyle();

    List<Component> getSiblings();

    /** This component's own text: a literal, or a translation key. */
    String getContents();

    /** The plain text of this component and its children. */
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents());
        for (Component c : getSiblings()) {
            sb.append(c.getString());
        }
        return sb.toString();
    }
}
