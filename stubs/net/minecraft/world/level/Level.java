package net.minecraft.world.level;

// Stand-in for Minecraft's Level: the world that entities belong to.
public abstract class Level {
}
