package software.bernie.geckolib.core.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animation.AnimatableManager;

// Stand-in for GeckoLib's AnimatableInstanceCache: one animation manager per entity id.
public class AnimatableInstanceCache {
    private final Map<Long, AnimatableManager> managers = new HashMap<>();

    public AnimatableManager getManagerForId(long uniqueId) {
        return managers.computeIfAbsent(uniqueId, id -> new AnimatableManager());
    }
}
