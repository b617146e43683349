// Stand-in for Minecraft's Component: text with a style and child components.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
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

    static MutableComponent m_237115_(String key) {
        return translatable(key);
    }

    /** True when this component or one of its children has the same kind and contents (literal or key) as other. */
    default boolean contains(Component other) {
        if (getClass() == other.getClass() && getContents().equals(other.getContents())
                && (!(this instanceof MutableComponent m) || m.isTranslatable() == ((MutableComponent) other).isTranslatable())) {
            return true;
        }
        for (Component c : getSiblings()) {
            if (c.contains(other)) {
                return true;
            }
        }
        return false;
    }

    default boolean m_240452_(Component other) {
        return contains(other);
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

    /** Its own text in its own style, then each child's text in the child's own style. */
    default FormattedCharSequence m_7532_() {
        List<FormattedCharSequence> parts = new ArrayList<>();
        parts.add(FormattedCharSequence.forward(getContents(), getStyle()));
        for (Component c : getSiblings()) {
            parts.add(c.m_7532_());
        }
        return sink -> parts.stream().allMatch(part -> part.accept(sink));
    }
}
