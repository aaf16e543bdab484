package net.mcreator.jujutsucraft.client.gui;

import java.util.HashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Stand-in for JujutsuCraft's first technique-selection screen, opened for a block at x, y, z.
public class SelectTechniqueScreen extends Screen {
    public static HashMap<String, String> textstate = new HashMap<>();
    private final int x;
    private final int y;
    private final int z;

    public SelectTechniqueScreen(int x, int y, int z) {
        super(Component.literal("Select Technique"));
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
