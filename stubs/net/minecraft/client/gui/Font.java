package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

// Stand-in for Minecraft's Font: every character is 6 px wide, as most of the game's glyphs are.
public class Font {

    public int width(String text) {
        return text.length() * 6;
    }

    // width
    public int m_92724_(FormattedCharSequence text) {
        return width(text.text());
    }

    // split: wraps the text at spaces into lines no wider than maxWidth (a longer word stays whole)
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && width(longer) > maxWidth) {
                lines.add(FormattedCharSequence.forward(line));
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(FormattedCharSequence.forward(line));
        return lines;
    }
}
