package com.obsavio.jjkrandom.client.screen;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Stand-in for the jjkrandom mod's spinner screen, opened for a first technique screen.
public class JJKRandomSpinnerScreen extends Screen {

    public JJKRandomSpinnerScreen(SelectTechniqueScreen parent) {
        super(Component.literal("Random Technique"));
    }
}
