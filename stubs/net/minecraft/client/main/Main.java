/*
 * Minecraft's own Main parses launch options and runs a render loop; here nothing runs between
 * inputs, and the level, the player and its iron helmet are fixed.
 */
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.mcreator.jujutsucraft.client.gui.SelectTechnique2Screen;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

// The stand-in Minecraft client. It does Forge's and Minecraft's part of starting the mod: marks
// the mods present, constructs their @Mod classes, registers the @Mod.EventBusSubscriber classes
// on the Forge bus, and joins a level as a local player. Then it takes a user's input line by
// line and prints what the game would show.
public class Main {
    // Another player on the server, who chats with `say`
    public static final UUID ALEX = UUID.nameUUIDFromBytes("Alex".getBytes());
    public final Minecraft minecraft = new Minecraft();
    public final List<Object> mods = new ArrayList<>();
    public GuiGraphics frame;
    private int mouseX;
    private int mouseY;
    private int heldButton;

    // The arguments name the optional mods present beside jujutsucraft: jujutsufin, jjkrandom
    public static void main(String[] args) throws IOException {
        Main client = start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            client.run(line);
        }
    }

    public static Main start(String... optionalMods) {
        System.setProperty("java.awt.headless", "true");
        Configurator.setRootLevel(Level.INFO);
        ModList.get().markLoaded("minecraft");
        ModList.get().markLoaded("forge");
        ModList.get().markLoaded("jujutsucraft");
        for (String mod : optionalMods) {
            ModList.get().markLoaded(mod);
        }
        ModList.get().markLoaded("jjkmenu");
        Main client = new Main();
        client.loadMods();
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack("iron_helmet"));
        client.minecraft.f_91073_ = level;
        client.minecraft.f_91074_ = player;
        client.render();
        return client;
    }

    // Finds the annotated classes on the class path, as Forge's scan of the mod files does
    private void loadMods() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString();
                    if (name.endsWith(".class")) {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader()));
                    }
                }
            }
            List<String> order = ModList.get().ids();
            // Constructs mods in the order their ids were marked loaded, where Forge sorts them by
            // their declared dependencies.
            for (Class<?> modClass : classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && ModList.get().isLoaded(c.getAnnotation(Mod.class).value()))
                    .sorted(Comparator.comparingInt(c -> order.indexOf(c.getAnnotation(Mod.class).value()))).toList()) {
                mods.add(modClass.getConstructor().newInstance());
                System.out.println("[forge] constructed " + modClass.getName());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Registers each FORGE-bus client subscriber on the class path, whatever mod it names
            // and whether that mod is marked loaded; Forge also registers MOD-bus subscribers, on
            // each mod's own bus, and only for loaded mods.
            if (annotation != null && annotation.bus() == Mod.EventBusSubscriber.Bus.FORGE && List.of(annotation.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
                System.out.println("[forge] registered " + subscriber.getName());
            }
        }
    }

    // One line of input; a frame is drawn after it, as the game draws one after each input
    public void run(String line) {
        if (line.isBlank()) return;
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        Screen screen = minecraft.screen;
        try {
            switch (words[0]) {
                case "open" -> {
                    int x = Integer.parseInt(words[2]), y = Integer.parseInt(words[3]), z = Integer.parseInt(words[4]);
                    minecraft.m_91152_("2".equals(words[1]) ? new SelectTechnique2Screen(x, y, z) : new SelectTechniqueScreen(x, y, z));
                }
                case "click" -> {
                    moveMouse(words);
                    heldButton = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                    if (screen != null) screen.m_6375_(mouseX, mouseY, heldButton);
                }
                case "release" -> {
                    moveMouse(words);
                    if (screen != null) screen.m_6348_(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : 0);
                }
                case "drag" -> {
                    int fromX = mouseX, fromY = mouseY;
                    moveMouse(words);
                    if (screen != null) screen.m_7979_(mouseX, mouseY, heldButton, mouseX - fromX, mouseY - fromY);
                }
                case "scroll" -> {
                    moveMouse(words);
                    if (screen != null) screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[3]));
                }
                case "type" -> {
                    for (char character : rest.toCharArray()) {
                        if (screen != null) screen.charTyped(character, 0);
                    }
                }
                case "key" -> {
                    int key = Integer.parseInt(words[1]);
                    if (screen != null) screen.m_7933_(key, 0, 0);
                }
                case "size" -> minecraft.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "chat" -> chat(Component.literal(rest), ClientChatReceivedEvent.SYSTEM);
                case "chatkey" -> chat(Component.m_237115_(words[1]), ClientChatReceivedEvent.SYSTEM);
                case "say" -> chat(Component.literal("<Alex> " + rest), ALEX);
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "shot" -> {
                    frame.save(Path.of(words[1]));
                    System.out.println("[shot] " + words[1]);
                }
                default -> System.out.println("unknown command: " + line);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException | IOException | InterruptedException e) {
            System.out.println("cannot read: " + line + " (" + e + ")");
        }
        render();
    }

    private void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    private void chat(Component message, UUID sender) {
        boolean hidden = MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(message, sender));
        System.out.println((hidden ? "[chat hidden] " : "[chat] ") + message.getString());
    }

    private void render() {
        frame = minecraft.render(mouseX, mouseY);
    }
}
