package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Stand-in for JujutsuCraft's Rozetsu.
public class RozetsuEntity extends Mob {

    public RozetsuEntity(EntityType<RozetsuEntity> type, Level level) {
        super(type, level);
    }
}
