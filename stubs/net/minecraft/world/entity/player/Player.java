package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Player: a living entity with a profile.
public abstract class Player extends LivingEntity {
    private final GameProfile profile;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    // getGameProfile
    public GameProfile m_36316_() {
        return profile;
    }

    // isModelPartShown: the stand-in has no skin options, so every part is shown
    public boolean m_36170_(PlayerModelPart part) {
        return true;
    }
}
