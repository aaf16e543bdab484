/*
 * Keeps values by name in a map; an unknown key gives null, unlike Forge's registry, which gives
 * its default value.
 */
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Forge's IForgeRegistry, with its one implementation: values by name.
public interface IForgeRegistry<V> {

    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);

    static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new HashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation key, V value) {
                entries.put(key, value);
            }

            @Override
            public V getValue(ResourceLocation key) {
                return entries.get(key);
            }
        };
    }
}
