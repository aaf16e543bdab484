package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

// Stand-in for Forge's ClientChatReceivedEvent: a chat message from the server; cancelled, it is
// not shown. A system message, such as command feedback, has the nil sender.
public class ClientChatReceivedEvent extends Event {
    public static final UUID SYSTEM = new UUID(0L, 0L);
    private final Component message;
    private final UUID sender;

    public ClientChatReceivedEvent(Component message, UUID sender) {
        this.message = message;
        this.sender = sender;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isSystem() {
        return sender.equals(SYSTEM);
    }
}
