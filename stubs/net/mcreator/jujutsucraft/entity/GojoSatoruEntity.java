package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationController;

// Stand-in for JujutsuCraft's Satoru Gojo, a GeckoLib-animated mob.
public class GojoSatoruEntity extends Mob implements GeoEntity {
    /**
     * GeckoLib entities normally get this cache from GeckoLibUtil.createInstanceCache(this). The
     * stub builds one directly, without passing the entity.
     */
    private final AnimatableInstanceCache cache = new AnimatableInstanceCache();

    public GojoSatoruEntity(EntityType<GojoSatoruEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Tells whether its animations are stopped, as the preview shows it
    @Override
    public String toString() {
        boolean frozen = cache.getManagerForId(m_19879_()).getAnimationControllers().values().stream().allMatch(AnimationController::isFrozen);
        return super.toString() + (frozen ? " frozen" : " animated");
    }
}
