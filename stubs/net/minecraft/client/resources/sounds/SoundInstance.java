package net.minecraft.client.resources.sounds;

// Stand-in for Minecraft's SoundInstance: a sound about to be played.
public interface SoundInstance {
}
