package com.obama.jujutsufin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.simple.SimpleChannel;

// Stand-in for JujutsuFin's main class: its packet channel, and the packets whose local half
// (keyPress) ran on this client, printed and kept.
@Mod(JujutsufinMod.MODID)
public class JujutsufinMod {
    public static final String MODID = "jujutsufin";
    public static final SimpleChannel PACKETHANDLER = new SimpleChannel(ResourceLocation.fromNamespaceAndPath(MODID, MODID));
    public static final List<Object> KEY_PRESSES = new ArrayList<>();

    public static void pressedLocally(Object packet) {
        KEY_PRESSES.add(packet);
        System.out.println("[keyPress] " + packet);
    }
}
