package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

// Stand-in for Minecraft's SoundEvents: the two sounds the menu plays.
public class SoundEvents {
    // UI_BUTTON_CLICK
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(sound("ui.button.click"));
    // EXPERIENCE_ORB_PICKUP
    public static final SoundEvent f_12275_ = sound("entity.experience_orb.pickup");

    private static SoundEvent sound(String path) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
