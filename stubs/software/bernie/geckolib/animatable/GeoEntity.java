package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

// Stand-in for GeckoLib's GeoEntity: an entity animated by GeckoLib.
public interface GeoEntity {

    AnimatableInstanceCache getAnimatableInstanceCache();
}
