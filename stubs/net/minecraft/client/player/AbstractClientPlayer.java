package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import java.util.Arrays;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

// Stand-in for Minecraft's AbstractClientPlayer: a player the client draws, with the default
// skin and model, as a player without a downloaded skin has.
public abstract class AbstractClientPlayer extends Player {

    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    // getSkinTextureLocation
    public ResourceLocation m_108560_() {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
    }

    // getModelName
    public String m_108564_() {
        return "default";
    }

    // Names the skin file and the items worn, as the preview shows them
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(super.toString() + " " + m_108560_().path().replaceAll(".*/", ""));
        Arrays.stream(EquipmentSlot.values()).map(this::m_6844_).filter(item -> !item.isEmpty())
                .forEach(item -> text.append(' ').append(item));
        return text.toString();
    }
}
