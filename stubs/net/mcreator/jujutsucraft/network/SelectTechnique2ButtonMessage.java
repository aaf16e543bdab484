package net.mcreator.jujutsucraft.network;

import java.util.HashMap;

// Stand-in for JujutsuCraft's message of a button pressed on the second technique screen.
public record SelectTechnique2ButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
}
