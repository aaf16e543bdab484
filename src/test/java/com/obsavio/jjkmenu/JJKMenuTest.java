package com.obsavio.jjkmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavio.jjkmenu.client.screen.JJKBetterMenuScreen;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.SelectTechnique2ButtonMessage;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The mod without its optional mods, jujutsufin and jjkrandom
class JJKMenuTest extends MenuSession {

    @BeforeAll
    static void startClient() {
        client = Main.start();
    }

    @Test
    void forgeLoadsTheMod() throws IOException {
        assertTrue(client.mods.stream().anyMatch(mod -> mod instanceof JJKMenu));
        String modsToml = new String(JJKMenu.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId=\"jjkmenu\""));
        assertNotNull(JJKMenu.class.getResource("/pack.mcmeta"));
    }

    @Test
    void bothTechniqueScreensOpenTheMenuWhichSendsTheirOwnMessage() {
        run("open 2 4 5 6");
        assertInstanceOf(JJKBetterMenuScreen.class, client.minecraft.screen);
        // Curses: Smallpox Deity is on screen 2, Jogo on screen 1
        run(tab(2), row(7), CONFIRM, "open 2 4 5 6", tab(2), row(5), CONFIRM);
        // Records compare field by field and HashMap compares by content, so the empty maps match
        // an empty textstate. Both opens are of screen 2, so the second message's type follows the
        // screen that owns Jogo, not the screen that opened the menu.
        assertEquals(List.of(new SelectTechnique2ButtonMessage(0, 4, 5, 6, new HashMap<>()),
                new SelectTechniqueButtonMessage(7, 4, 5, 6, new HashMap<>())), sent());
    }

    @Test
    void commandFeedbackIsHiddenFromChat() {
        // hiddenFromChat posts a system-sent chat event and returns whether it was cancelled.
        // Command feedback is expected to be cancelled in English, in another language, as a
        // translation key and behind a "[Server] " prefix.
        assertTrue(hiddenFromChat(Component.literal("Modified entity data of Dev")));
        assertTrue(hiddenFromChat(Component.literal("Přidán tag 'x' hráči Dev")));
        assertTrue(hiddenFromChat(Component.literal("Given Speed (0:30) to Dev")));
        assertTrue(hiddenFromChat(Component.m_237115_("commands.gamerule.set")));
        assertTrue(hiddenFromChat(Component.literal("[Server] ").append(Component.m_237115_("commands.attribute.value.get.success"))));
        assertTrue(hiddenFromChat(Component.literal("[Server] ").append(Component.literal("Removed tag 'x' from Dev"))));
        assertFalse(hiddenFromChat(Component.literal("<Dev> the effect of data on tags")));
        // A player's chat is shown, whatever words it holds
        assertFalse(hiddenFromChat(Component.literal("<Alex> Given up, it has tag"), Main.ALEX));
    }

    @Test
    void tabsListTheirCharacters() {
        run("open 1 0 0 0");
        assertTrue(texts().containsAll(List.of("All", "Sorcerers", "Curses", "Culling Game", "Others")));
        assertFalse(texts().contains("JujutsuFin"));
        run(tab(2));
        assertTrue(texts().containsAll(List.of("Ryomen Sukuna", "Mahito", "Rozetsu")));
        assertFalse(texts().contains("Satoru Gojo"));
    }

    @Test
    void searchFiltersByNameOrDescriptionWithinTheTab() {
        run("open 1 0 0 0", "type Limitless");
        assertTrue(texts().contains("Satoru Gojo"));
        assertFalse(texts().contains("Yuji Itadori"));
        // The click at y 85, above the list, focuses the search box. Nine Backspaces then remove
        // the nine letters of Limitless, and the lower-case "zenin" still matches both Zenins.
        run(tab(1), "click 300 85", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "type zenin");
        assertTrue(texts().containsAll(List.of("Maki Zenin", "Naoya Zenin")));
        assertFalse(texts().contains("Satoru Gojo"));
        run(tab(2));
        assertFalse(texts().contains("Maki Zenin"));
    }

    @Test
    void wheelAndScrollbarScrollTheListWithinItsEnds() {
        // A negative wheel delta scrolls down, so row 0 then holds another character. The later +5
        // stops at the top rather than going past it.
        run("open 1 0 0 0", "scroll 300 200 -2", row(0));
        assertTrue(texts().contains("Technique: Divergent Fist"));
        run("scroll 300 200 5", row(0));
        assertTrue(texts().contains("Technique: Limitless"));
        run("scroll 300 200 -100", "click 300 391");
        assertTrue(texts().contains("Technique: Light and Darkness"));
        // x 442 is the scrollbar strip. A click at its top brings the list back to the start, and
        // dragging the thumb to y 395 takes it to the end.
        run("click 442 100", "release 442 100", row(1));
        assertTrue(texts().contains("Technique: Divergent Fist"));
        run("click 442 100", "drag 442 395", "release 442 395", "click 300 391");
        assertTrue(texts().contains("Technique: Light and Darkness"));
        // With no scrollbar drawn, its strip still takes the click, which selects nothing
        run("open 1 0 0 0", "type gojo", "click 442 110");
        assertTrue(texts().contains("No character"));
    }

    @Test
    void selectingPreviewsTheEntityOrTheSkinnedDummy() {
        run("open 1 0 0 0", row(0));
        // Selecting plays one click sound at pitch 1.0, and the Gojo preview is a GojoSatoruEntity
        // whose animation controllers are all frozen.
        assertEquals(List.of("minecraft:ui.button.click pitch 1.0"), sounds());
        assertTrue(texts().containsAll(List.of("GojoSatoruEntity frozen", "Satoru Gojo", "Technique: Limitless")));
        run(row(1));
        assertTrue(texts().contains("JJKDummyPlayer yuji.png"));
        run(tab(4), row(1));
        assertTrue(texts().contains("JJKDummyPlayer steve.png iron_helmet"));
    }

    @Test
    void confirmSendsTheSelectionWithTheParentsPositionAndCloses() {
        // The parent screen's textstate goes into the message, so the name Dev set here must come
        // back in the packet.
        SelectTechniqueScreen.textstate.put("name", "Dev");
        run("open 1 10 64 -5", row(0), CONFIRM);
        assertEquals(List.of(new SelectTechniqueButtonMessage(1, 10, 64, -5, new HashMap<>(Map.of("name", "Dev")))), sent());
        assertTrue(sounds().contains("minecraft:entity.experience_orb.pickup pitch 1.1"));
        assertNull(client.minecraft.screen);
    }

    @Test
    void onlyAQuickDoubleClickOrConfirmWithASelectionSends() {
        // Confirm with nothing selected sends nothing, and two clicks on row 0 that are 350 ms
        // apart are too slow to count as a double click. The next click, right after, completes
        // one and sends.
        run("open 1 0 0 0", CONFIRM, row(0), "wait 350", row(0));
        assertEquals(List.of(), sent());
        run(row(0));
        assertEquals(List.of(new SelectTechniqueButtonMessage(1, 0, 0, 0, new HashMap<>())), sent());
    }

    @Test
    void randomWithoutJjkrandomSendsButtonZero() {
        run("open 1 0 0 0", tab(4), row(0), CONFIRM);
        assertEquals(List.of(new SelectTechniqueButtonMessage(0, 0, 0, 0, new HashMap<>())), sent());
    }

    @Test
    void escapeClosesTheMenuWhichDoesNotPause() {
        run("open 1 0 0 0");
        assertFalse(client.minecraft.screen.m_7043_());
        run("key 256");
        assertNull(client.minecraft.screen);
    }

    @Test
    void aSmallWindowScalesThePanelAndTheMouse() {
        // 480x300 scales by 0.75 and puts the list at 105..255, 45..267
        run("open 1 0 0 0", "size 480 300", "click 220 200");
        assertTrue(texts().contains("Technique: Tool Manipulation"));
        run("scroll 120 150 -2", "click 120 50");
        assertTrue(texts().contains("Technique: Divergent Fist"));
        // x 251 lies in the scaled scrollbar strip at the list's right edge, so dragging to y 266,
        // next to the list's bottom at 267, moves the list to its end.
        run("click 251 50", "drag 251 266", "click 120 262");
        assertTrue(texts().contains("Technique: Light and Darkness"));
        // 1000x170 scales by the height, 0.5, and centres the panel
        run("size 1000 170", "scroll 450 100 100", "click 450 21");
        assertTrue(texts().contains("Technique: Limitless"));
    }
}
