package software.bernie.geckolib.core.animation;

// Stand-in for GeckoLib's AnimationController: records a forced reset and a stop.
public class AnimationController {
    private boolean resetForced;
    private boolean stopped;

    public void forceAnimationReset() {
        resetForced = true;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isFrozen() {
        return resetForced && stopped;
    }
}
