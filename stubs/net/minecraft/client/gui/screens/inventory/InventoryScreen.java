package net.minecraft.client.gui.screens.inventory;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

// Stand-in for Minecraft's InventoryScreen, only for its entity drawing. There is no renderer:
// an entity is drawn as its bounding box times the scale, standing at x, y, with its name below;
// a player's box takes the colour of its skin texture.
public class InventoryScreen {
    private static final Map<ResourceLocation, Integer> SKIN_COLOURS = new HashMap<>();

    // renderEntityInInventoryFollowsMouse
    public static void m_274545_(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        int halfWidth = (int) (entity.m_20205_() * scale / 2);
        int height = (int) (entity.m_20206_() * scale);
        int colour = entity instanceof AbstractClientPlayer player ? skinColour(player.m_108560_()) : 0xFF7A5CA8;
        guiGraphics.m_280509_(x - halfWidth, y - height, x + halfWidth, y, colour);
        guiGraphics.m_280653_(Minecraft.m_91087_().font, Component.literal(entity.toString()), x, y + 3, 0xFFFFFFFF);
    }

    // The texture's top-left pixel; grey where the class path has no such texture
    private static int skinColour(ResourceLocation skin) {
        return SKIN_COLOURS.computeIfAbsent(skin, location -> {
            String path = "/assets/" + location.namespace() + "/" + location.path();
            try (InputStream in = InventoryScreen.class.getResourceAsStream(path)) {
                BufferedImage image = in == null ? null : ImageIO.read(in);
                return image == null ? 0xFF9E9E9E : image.getRGB(0, 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
