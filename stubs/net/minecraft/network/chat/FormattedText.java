package net.minecraft.network.chat;

// Stand-in for Minecraft's FormattedText: text that can be laid out.
public interface FormattedText {

    String getString();
}
