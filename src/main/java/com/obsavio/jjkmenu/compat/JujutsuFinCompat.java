/*
 * Bridges to the optional jujutsufin mod. Each action first checks through Forge's ModList whether
 * that mod is loaded and returns quietly if it is not. Otherwise it sends a packet through the
 * mod's handler and, when a player exists, runs that packet class's keyPress locally too, logging
 * any thrown failure instead of propagating it.
 */
package com.obsavio.jjkmenu.compat;

import com.obsavio.jjkmenu.JJKMenu;
import com.obama.jujutsufin.JujutsufinMod;
import com.obama.jujutsufin.network.ServerCustomTechniquesPacket;
import com.obama.jujutsufin.network.ServerFromMixinPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

public class JujutsuFinCompat {

    public static final String MODID = "jujutsufin";

    public static boolean isLoaded() {
        return ModList.get().isLoaded(MODID);
    }

    public static void selectFinTechnique(int buttonID) {
        if (!isLoaded()) return;
        try {
            JujutsufinMod.PACKETHANDLER.sendToServer(new ServerCustomTechniquesPacket(buttonID));
            Player player = Minecraft.m_91087_().f_91074_;
            // A null player skips only the local keyPress; the packet has already been sent.
            if (player != null) {
                ServerCustomTechniquesPacket.keyPress(player, buttonID);
            }
        } catch (Throwable t) {
            JJKMenu.LOGGER.error("Failed to select JujutsuFIN technique with ID: " + buttonID, t);
        }
    }

    public static void openFinMenu() {
        if (!isLoaded()) return;
        try {
            // The fixed argument 2 is also passed to the local keyPress below.
            JujutsufinMod.PACKETHANDLER.sendToServer(new ServerFromMixinPacket(2));
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                ServerFromMixinPacket.keyPress(player, 2);
            }
        } catch (Throwable t) {
            JJKMenu.LOGGER.error("Failed to open JujutsuFIN menu", t);
        }
    }
}
