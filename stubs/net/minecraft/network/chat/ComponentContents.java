package net.minecraft.network.chat;

// Stand-in for Minecraft's ComponentContents: what a component shows, before its siblings.
public interface ComponentContents {

    String text();
}
