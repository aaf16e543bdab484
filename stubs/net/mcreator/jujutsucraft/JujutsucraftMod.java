package net.mcreator.jujutsucraft;

import net.mcreator.jujutsucraft.entity.EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity;
import net.mcreator.jujutsucraft.entity.GojoSatoruEntity;
import net.mcreator.jujutsucraft.entity.RozetsuEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

// Stand-in for JujutsuCraft's main class: its packet channel, and a few of its entity types
// registered as jujutsucraft:<name>. The other characters' entities are absent here.
@Mod(JujutsucraftMod.MODID)
public class JujutsucraftMod {
    public static final String MODID = "jujutsucraft";
    public static final SimpleChannel PACKET_HANDLER = new SimpleChannel(ResourceLocation.fromNamespaceAndPath(MODID, MODID));

    public JujutsucraftMod() {
        // The real mod builds its entity types with EntityType.Builder and a deferred register.
        // This stub puts them straight into the registry in its constructor.
        register("gojo_satoru", new EntityType<GojoSatoruEntity>(0.6F, 1.8F));
        register("rozetsu", new EntityType<RozetsuEntity>(0.6F, 1.9F));
        register("eight_handled_sword_divergent_sila_divine_general_mahoraga",
                new EntityType<EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity>(1.6F, 5.0F));
    }

    private static void register(String name, EntityType<?> type) {
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.fromNamespaceAndPath(MODID, name), type);
    }
}
