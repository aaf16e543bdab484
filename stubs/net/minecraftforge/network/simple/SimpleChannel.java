package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Forge's SimpleChannel. There is no server: it prints and keeps each message sent.
public class SimpleChannel {
    private final ResourceLocation name;
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void sendToServer(MSG message) {
        sent.add(message);
        System.out.println("[sent " + name + "] " + message);
    }
}
