/*
 * A client-side player entity built from a level and a game profile, whose skin location and model
 * name are set by the caller. When no skin location has been set, the inherited skin is used. Its
 * other overrides return constants: a fresh team whose visibility and collision rules are NEVER,
 * false from two boolean checks, and true for every model part.
 */
package com.obsavio.jjkmenu.client;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.scores.Team;

public class JJKDummyPlayer extends RemotePlayer {
    /**
     * Stays null until setSkinLocation is called, and while it is null m_108560_ defers to the
     * superclass.
     */
    private ResourceLocation skinLocation;
    /**
     * Returned unchanged by m_108564_; it starts as "default", and setModelName stores any value
     * it is given, null included.
     */
    private String modelName = "default";

    public JJKDummyPlayer(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, gameProfile);
    }

    @Override
    public Team m_5647_() {
        // A new anonymous Team is built on every call, named "dummy", with no members, white
        // color, and display names passed through m_6881_ with nothing added.
        return new Team() {
            @Override
            public String m_5758_() { return "dummy"; }

            @Override
            public MutableComponent m_6870_(Component displayname) { return displayname.m_6881_(); }

            @Override
            public Collection<String> m_6809_() { return Collections.emptyList(); }

            @Override
            public boolean m_6259_() { return false; }

            // Answers false for any team passed in, this one included.
            @Override
            public boolean m_83536_(Team team) { return false; }

            @Override
            public Team.Visibility m_7470_() { return Team.Visibility.NEVER; }

            @Override
            public Team.CollisionRule m_7156_() { return Team.CollisionRule.NEVER; }

            @Override
            public Team.Visibility m_7468_() { return Team.Visibility.NEVER; }

            @Override
            public ChatFormatting m_7414_() { return ChatFormatting.WHITE; }

            @Override
            public boolean m_6260_() { return false; }
        };
    }

    public void setSkinLocation(ResourceLocation skinLocation) {
        this.skinLocation = skinLocation;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public ResourceLocation m_108560_() {
        return this.skinLocation != null ? this.skinLocation : super.m_108560_();
    }

    /**
     * This override and the next one both return false unconditionally.
     */
    @Override
    public boolean m_6052_() {
        return false;
    }

    @Override
    public boolean m_20151_() {
        return false;
    }

    @Override
    public boolean m_36170_(@Nonnull PlayerModelPart part) {
        return true;
    }

    @Override
    public String m_108564_() {
        return this.modelName;
    }
}
