package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

// Stand-in for Minecraft's ClientLevel: the world as the client holds it.
public class ClientLevel extends Level {
}
