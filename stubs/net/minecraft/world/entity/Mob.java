package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Mob: a living entity with an AI that can be switched off.
public abstract class Mob extends LivingEntity {
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    // setNoAi
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }
}
