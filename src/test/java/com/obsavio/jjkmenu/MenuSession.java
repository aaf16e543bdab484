package com.obsavio.jjkmenu;

import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;

// The stand-in client as the tests drive it. In its 854x480 window the menu's list rows are 24 px
// apart from y 100 at x 300, the tabs 25 px apart from y 100 at x 170, Confirm is at 520, 390.
abstract class MenuSession {
    static final String CONFIRM = "click 520 390";
    static Main client;

    @BeforeEach
    void forgetWhatWasSent() {
        JujutsucraftMod.PACKET_HANDLER.sent.clear();
        client.minecraft.m_91106_().played.clear();
        SelectTechniqueScreen.textstate.clear();
        client.run("size 854 480");
    }

    static void run(String... lines) {
        for (String line : lines) {
            client.run(line);
        }
    }

    static String row(int index) {
        return "click 300 " + (110 + 24 * index);
    }

    static String tab(int index) {
        return "click 170 " + (110 + 25 * index);
    }

    static List<String> texts() {
        return client.frame.texts;
    }

    static List<Object> sent() {
        return JujutsucraftMod.PACKET_HANDLER.sent;
    }

    static List<String> sounds() {
        return client.minecraft.m_91106_().played.stream().map(Object::toString).toList();
    }

    static boolean hiddenFromChat(Component message) {
        return hiddenFromChat(message, ClientChatReceivedEvent.SYSTEM);
    }

    static boolean hiddenFromChat(Component message, UUID sender) {
        return MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(message, sender));
    }
}
