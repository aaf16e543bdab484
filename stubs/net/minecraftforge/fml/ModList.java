package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Forge's ModList: the mods present, in the order the host marked them.
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<String> ids = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public void markLoaded(String modId) {
        ids.add(modId);
    }

    public List<String> ids() {
        return ids;
    }
}
