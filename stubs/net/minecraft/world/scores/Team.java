/*
 * Declares team queries abstractly; its two enums hold bare constants, unlike Minecraft's, whose
 * constants also carry names.
 */
package net.minecraft.world.scores;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

// Stand-in for Minecraft's Team: a scoreboard team's name, members, colour and rules.
public abstract class Team {

    public abstract String m_5758_();

    public abstract MutableComponent m_6870_(Component name);

    public abstract Collection<String> m_6809_();

    public abstract boolean m_6259_();

    public abstract boolean m_83536_(Team team);

    public abstract Visibility m_7470_();

    public abstract CollisionRule m_7156_();

    public abstract Visibility m_7468_();

    public abstract ChatFormatting m_7414_();

    public abstract boolean m_6260_();

    public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }

    public enum CollisionRule { ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM }
}
