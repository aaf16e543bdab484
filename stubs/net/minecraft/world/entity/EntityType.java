package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

// Stand-in for Minecraft's EntityType: the size that every entity of the type has.
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(0.6F, 1.8F);
    private final float width;
    private final float height;

    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }
}
