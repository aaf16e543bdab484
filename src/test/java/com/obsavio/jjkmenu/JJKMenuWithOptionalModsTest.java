/*
 * Repeats the menu checks with both optional mods loaded, covering the JujutsuFin tab, jjkrandom's
 * spinner, the JujutsuFin packets and untranslated keys. JUnit runs MenuSession's reset before
 * forgetFinPackets, so each test also starts with the JujutsuFin channel's sent list and the
 * locally pressed packets empty.
 */
package com.obsavio.jjkmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obama.jujutsufin.JujutsufinMod;
import com.obama.jujutsufin.network.ServerCustomTechniquesPacket;
import com.obama.jujutsufin.network.ServerFromMixinPacket;
import com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The mod beside jujutsufin and jjkrandom
class JJKMenuWithOptionalModsTest extends MenuSession {
    /**
     * It has the same x as the tabs but sits at Confirm's height, y 390, below tab(5) at y 235.
     */
    static final String FIN_MENU = "click 170 390";

    @BeforeAll
    static void startClient() {
        client = Main.start("jujutsufin", "jjkrandom");
    }

    @BeforeEach
    void forgetFinPackets() {
        JujutsufinMod.PACKETHANDLER.sent.clear();
        JujutsufinMod.KEY_PRESSES.clear();
    }

    @Test
    void theJujutsuFinTabListsItsFiveCharacters() {
        run("open 1 0 0 0", tab(5));
        assertTrue(texts().containsAll(List.of("JujutsuFin", "Kenjaku", "Utahime Iori", "Kaori Itadori (FIN)", "Rozetsu (FIN)", "Kokichi Muta (Mechamaru)")));
        assertFalse(texts().contains("Satoru Gojo"));
    }

    @Test
    void randomOpensTheSpinnerOnlyForTheFirstScreen() {
        // With jjkrandom present, Random on a first screen opens the spinner and sends nothing.
        // From a second screen it still sends button 0.
        run("open 1 0 0 0", tab(4), row(0), CONFIRM);
        assertInstanceOf(JJKRandomSpinnerScreen.class, client.minecraft.screen);
        assertEquals(List.of(), sent());
        run("open 2 0 0 0", tab(4), row(0), CONFIRM);
        assertEquals(List.of(new SelectTechniqueButtonMessage(0, 0, 0, 0, new HashMap<>())), sent());
    }

    @Test
    void aFinCharacterGoesToJujutsuFin() {
        // Two quick clicks on row 3 make a double click. The JujutsuFin character's packet goes
        // out on JujutsuFin's channel and through its local keyPress, and nothing goes out on
        // JujutsuCraft's channel.
        run("open 1 0 0 0", tab(5), row(3), row(3));
        assertEquals(List.of(new ServerCustomTechniquesPacket(5)), JujutsufinMod.PACKETHANDLER.sent);
        assertEquals(List.of(new ServerCustomTechniquesPacket(5)), JujutsufinMod.KEY_PRESSES);
        assertEquals(List.of(), sent());
    }

    @Test
    void theFinMenuButtonOpensJujutsuFinsMenu() {
        run("open 1 0 0 0", FIN_MENU);
        assertEquals(List.of(new ServerFromMixinPacket(2)), JujutsufinMod.PACKETHANDLER.sent);
        assertEquals(List.of(new ServerFromMixinPacket(2)), JujutsufinMod.KEY_PRESSES);
        assertNull(client.minecraft.screen);
    }

    @Test
    void everyTextComesFromTheLanguageFile() {
        run("open 1 0 0 0");
        List<String> shown = new ArrayList<>(texts());
        // Each tab at its top and at its bottom, every row clicked to show its description
        for (int tab = 1; tab <= 5; tab++) {
            run(tab(tab));
            // Five tabs, two scroll positions and twelve rows give 120 selections, and each one
            // adds its frame's texts.
            for (String scroll : List.of("scroll 300 200 0", "scroll 300 200 -100")) {
                run(scroll);
                for (int row = 0; row < 12; row++) {
                    run(row(row));
                    shown.addAll(texts());
                }
            }
        }
        // Any drawn text that still holds "jjkmenu." is a language key shown without a
        // translation. distinct lists each such key once.
        assertEquals(List.of(), shown.stream().filter(text -> text.contains("jjkmenu.")).distinct().toList());
    }
}
