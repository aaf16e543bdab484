package net.minecraft.client.gui.narration;

// Stand-in for Minecraft's NarratableEntry: the stand-in has no narrator, so it marks a widget only.
public interface NarratableEntry {
}
