package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

// Stand-in for Minecraft's GuiGraphics: draws one frame into an image (java.awt, headless) that
// can be saved as PNG, and keeps the texts it drew in order.
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();
    public final List<String> texts = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    // pose
    public PoseStack m_280168_() {
        return pose;
    }

    // fill
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setTransform(pose.last());
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // enableScissor: in window coordinates, whatever the pose
    public void m_280588_(int x1, int y1, int x2, int y2) {
        graphics.setTransform(new AffineTransform());
        // The game's GuiGraphics keeps a stack of scissor areas and intersects nested ones. Here a
        // new call replaces the clip outright, and disabling clears it entirely.
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    // disableScissor
    public void m_280618_() {
        graphics.setClip(null);
    }

    // drawString
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // This stub ignores the shadow flag, while the game draws a drop shadow when it is true.
        return drawString(font, text.getString(), x, y, color);
    }

    // drawString
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.text(), x, y, color);
    }

    // drawCenteredString
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        drawString(font, string, x - font.width(string) / 2, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        texts.add(text);
        graphics.setTransform(pose.last());
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 8);
        return x + font.width(text);
    }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
