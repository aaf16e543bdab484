package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Stand-in for JujutsuCraft's Mahoraga, a large mob.
public class EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity extends Mob {

    public EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity(EntityType<EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity> type, Level level) {
        super(type, level);
    }
}
