package net.mcreator.jujutsucraft.client.gui;

import java.util.HashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Stand-in for JujutsuCraft's second technique-selection screen, opened for a block at x, y, z.
public class SelectTechnique2Screen extends Screen {
    public static HashMap<String, String> textstate = new HashMap<>();
    private final int x;
    private final int y;
    private final int z;

    public SelectTechnique2Screen(int x, int y, int z) {
        super(Component.literal("Select Technique 2"));
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
