package com.obama.jujutsufin.network;

import com.obama.jujutsufin.JujutsufinMod;

import net.minecraft.world.entity.player.Player;

// Stand-in for JujutsuFin's packet that opens its own menu (type 2).
public record ServerFromMixinPacket(int type) {

    public static void keyPress(Player player, int type) {
        JujutsufinMod.pressedLocally(new ServerFromMixinPacket(type));
    }
}
