/*
 * Runs only on the client, on the Forge event bus, through two independent static handlers that
 * keep no state between calls. When either kind of technique-selection screen is about to open, it
 * is swapped for a JJKBetterMenuScreen built around the original screen. System chat messages are
 * searched for feedback from data, tag, effect, attribute and gamerule commands. A message matches
 * by fixed English or Czech phrases or by translation-key prefix, and any match is cancelled so it
 * never appears.
 */
package com.obsavio.jjkmenu.client;

import com.obsavio.jjkmenu.JJKMenu;
import com.obsavio.jjkmenu.client.screen.JJKBetterMenuScreen;

import net.mcreator.jujutsucraft.client.gui.SelectTechnique2Screen;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = JJKMenu.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientInputHandler {

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        Screen screen = event.getScreen();

        // Nahrazení obou obrazovek výběru techniky vlastní obrazovkou
        if (screen instanceof SelectTechniqueScreen originalScreen && !(screen instanceof JJKBetterMenuScreen)) {
            event.setNewScreen(new JJKBetterMenuScreen(originalScreen));
        } else if (screen instanceof SelectTechnique2Screen) {
            // If building the replacement throws, the error is logged and the event is left
            // unchanged, so the original screen opens instead.
            try {
                event.setNewScreen(new JJKBetterMenuScreen(screen));
            } catch (Exception e) {
                JJKMenu.LOGGER.error("Error replacing SelectTechnique2Screen", e);
            }
        }
    }

    /**
     * Zachytí a zruší zpětnou vazbu příkazů data, tag, effect, attribute a gamerule.
     */
    @SubscribeEvent
    public static void onClientChat(ClientChatReceivedEvent event) {
        Component msg = event.getMessage();
        // Command feedback comes as a system message; a player's chat is never dropped.
        if (msg != null && event.isSystem() && isCommandFeedback(msg)) {
            event.setCanceled(true);
        }
    }

    /**
     * Returns on the first hit, in this order: the flattened text against fixed phrases, this
     * node's translation key against command prefixes, then each sibling recursively.
     */
    private static boolean isCommandFeedback(Component component) {
        String text = component.getString();
        // Matching is case-sensitive substring search. The last clause needs a give or remove word
        // plus an effect word, so "Removed effect Speed" matches. Any text containing "Given "
        // matches on its own, because "Given" also satisfies the second group.
        if (text.contains("Modified entity data of") || 
            text.contains("Data entity") || 
            text.contains("upravena") || 
            text.contains("upraveny") ||
            text.contains("Added tag") || 
            text.contains("Removed tag") || 
            text.contains("Přidán tag") || 
            text.contains("Odebrán tag") || 
            text.contains("již má tento tag") ||
            text.contains("has tag") ||
            (text.contains("Given ") || text.contains("Byl udělen ") || text.contains("Removed ") || text.contains("Odebrán ")) &&
            (text.contains("effect") || text.contains("efekt") || text.contains("efektu") || text.contains("Given") || text.contains("Byl udělen"))) {
            return true;
        }
        
        // Key prefixes catch feedback whatever the client's language is; for example, a key
        // starting with "commands.effect." returns true here.
        if (component.m_214077_() instanceof TranslatableContents trans) {
            String key = trans.m_237508_();
            if (key != null && (key.startsWith("commands.data.") || 
                                key.startsWith("commands.tag.") || 
                                key.startsWith("commands.effect.") || 
                                key.startsWith("commands.attribute.") || 
                                key.startsWith("commands.gamerule."))) {
                return true;
            }
        }
        
        // Recursing into each sibling lets a match nested anywhere in the component tree cancel
        // the whole message.
        for (Component sibling : component.m_7360_()) {
            if (isCommandFeedback(sibling)) {
                return true;
            }
        }
        return false;
    }
}
