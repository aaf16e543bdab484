package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

// Stand-in for Minecraft's SoundManager: has no speakers, so it prints and keeps each sound.
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();

    // play
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        System.out.println("[sound] " + sound);
    }
}
