package com.obama.jujutsufin.network;

import com.obama.jujutsufin.JujutsufinMod;

import net.minecraft.world.entity.player.Player;

// Stand-in for JujutsuFin's packet that picks one of its techniques.
public record ServerCustomTechniquesPacket(int type) {

    public static void keyPress(Player player, int type) {
        JujutsufinMod.pressedLocally(new ServerCustomTechniquesPacket(type));
    }
}
