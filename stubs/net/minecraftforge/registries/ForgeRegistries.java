package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;

// Stand-in for Forge's ForgeRegistries: the entity type registry.
public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create();
}
