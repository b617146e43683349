// Stand-in for Minecraft's FormattedCharSequence: text handed out code point by code point.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    default boolean accept(FormattedCharSink sink) {
        return m_13731_(sink);
    }

    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            // Index n counts code points; Minecraft passes the char offset instead.
            for (int i = 0, n = 0; i < text.length(); n++) {
                int cp = text.codePointAt(i);
                if (!sink.accept(n, style, cp)) {
                    return false;
                }
                i += Character.charCount(cp);
            }
            return true;
        };
    }
}
