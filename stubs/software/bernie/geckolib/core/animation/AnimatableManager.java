package software.bernie.geckolib.core.animation;

import java.util.Map;

// Stand-in for GeckoLib's AnimatableManager: the animation controllers by name.
public class AnimatableManager {
    private final Map<String, AnimationController> controllers = Map.of("movement", new AnimationController());

    public Map<String, AnimationController> getAnimationControllers() {
        return controllers;
    }
}
