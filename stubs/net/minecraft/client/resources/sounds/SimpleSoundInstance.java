/*
 * Drops the volume and source that Minecraft's forUI also sets.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

// Stand-in for Minecraft's SimpleSoundInstance: a sound at a pitch.
public record SimpleSoundInstance(SoundEvent sound, float pitch) implements SoundInstance {

    // forUI
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.value(), pitch);
    }

    // forUI
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }

    @Override
    public String toString() {
        return sound + " pitch " + pitch;
    }
}
