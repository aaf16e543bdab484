/*
 * Carries no Style, so copy keeps no colour or formatting, unlike Minecraft's Component.
 */
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

// Stand-in for Minecraft's Component: chat and screen text, with its siblings.
public interface Component extends FormattedText {

    // getContents
    ComponentContents m_214077_();

    // getSiblings
    List<Component> m_7360_();

    // copy
    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(m_214077_());
        m_7360_().forEach(copy::append);
        return copy;
    }

    @Override
    default String getString() {
        StringBuilder text = new StringBuilder(m_214077_().text());
        for (Component sibling : m_7360_()) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    // translatable
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new LiteralContents(text));
    }
}
