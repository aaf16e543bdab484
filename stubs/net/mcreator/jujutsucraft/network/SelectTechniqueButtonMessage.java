package net.mcreator.jujutsucraft.network;

import java.util.HashMap;

// Stand-in for JujutsuCraft's message of a button pressed on the first technique screen.
public record SelectTechniqueButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
}
