package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

// Stand-in for Minecraft's client: the player, the level, the open screen and the window, at a
// GUI scale of 1. Screen changes are printed, as the host sees them.
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private int width = 854;
    private int height = 480;

    public Minecraft() {
        instance = this;
    }

    // getInstance
    public static Minecraft m_91087_() {
        return instance;
    }

    // getSoundManager
    public SoundManager m_91106_() {
        return soundManager;
    }

    // setScreen: Forge lets the mods replace or cancel a screen before it opens; null closes
    public void m_91152_(Screen next) {
        if (next != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(next);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            next = event.getNewScreen();
        }
        screen = next;
        System.out.println("[screen] " + (next == null ? "none"
                : next.getClass().getSimpleName() + " \"" + next.getTitle().getString() + "\"" + (next.m_7043_() ? ", game paused" : "")));
        if (next != null) next.init(this, width, height);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) screen.init(this, width, height);
    }

    // One frame: the world (plain sky here) and the open screen over it
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics frame = new GuiGraphics(width, height);
        frame.m_280509_(0, 0, width, height, 0xFF7BA4D9);
        if (screen != null) screen.m_88315_(frame, mouseX, mouseY, 0.0F);
        return frame;
    }
}
