/*
 * Shows a character-selection panel over a parent technique-selection screen, with a tab column, a
 * searchable scrolling list and a preview pane that holds a 3D model and a wrapped description.
 * The constructor copies coordinates and text state from the parent by reflection, and a static
 * list of CharacterInfo entries is filled once. getFilteredCharacters combines the active tab and
 * the search text, and the render pass and each mouse handler call it again, so scroll limits and
 * row indices always follow the current filter. All drawing and hit-testing happen in a virtual
 * space shrunk by getScale, so pointer coordinates are divided by the scale before use and the
 * widgets receive the same divided values. Selecting a row previews it through a cached entity
 * built by reflection or a shared JJKDummyPlayer. Confirming sends one of two packet types or
 * forwards to the FIN compat, depending on screenNum, and then closes to no screen.
 */
package com.obsavio.jjkmenu.client.screen;

import com.obsavio.jjkmenu.JJKMenu;
import com.obsavio.jjkmenu.client.JJKDummyPlayer;
import com.obsavio.jjkmenu.compat.JujutsuFinCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.SelectTechnique2ButtonMessage;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public class JJKBetterMenuScreen extends Screen {
    /**
     * Read for its fields in the constructor and handed to the random spinner screen; none of the
     * closing paths in this class switch back to it.
     */
    private final Screen parentScreen;

    // Cached parent fields via reflection
    private int parentX;
    /**
     * These parent coordinates, like parentX above, are copied once in the constructor and sent
     * unchanged in every selection packet; they stay 0 when any reflective read fails.
     */
    private int parentY;
    private int parentZ;
    /**
     * Never null: a null or unreadable textstate on the parent becomes a new empty map, so the
     * packets always carry a map.
     */
    private HashMap<String, String> parentTextstate;

    // Fixed layout dimensions
    private int left, top;
    /**
     * The panel is always laid out at 640 by 340 virtual pixels; left and top above are recomputed
     * in m_7856_ so it stays centred in the virtual space.
     */
    private final int widthSize = 640;
    private final int heightSize = 340;

    // Scroll and filters
    private EditBox searchBox;
    private int activeTab = 0; // 0: All, 1: Sorcerers, 2: Curses, 3: Culling Game, 4: Other, 5: JujutsuFin
    /**
     * Offset of the list in virtual pixels, kept between 0 and maxScroll (rows × 24 − 296, floored
     * at 0); the search responder and switchTab reset it to 0, and the render pass clamps it again
     * each frame.
     */
    private double scrollAmount = 0.0;
    /**
     * List geometry relative to left and top: the list spans x 140 to 340 and y 30 to 326 of the
     * panel; rows use listWidth − 10, so the 5-pixel scrollbar at offset 193 sits beside them.
     */
    private final int listXOffset = 140;
    private final int listYOffset = 30;
    private final int listWidth = 200;
    private final int listHeight = 296;
    /**
     * Set only by a left click on the scrollbar track and cleared only by a left-button release;
     * while true, drag events move the list and do not reach the widgets.
     */
    private boolean isDraggingScrollbar = false;

    // Selected character
    private CharacterInfo selectedChar = null;
    /**
     * Time of the last click that selected an entry; a second click on the same entry less than
     * 300 ms later confirms it.
     */
    private long lastClickTime = 0;

    // Buttons
    private Button confirmButton;

    // Entity Caching
    private final Map<String, LivingEntity> entityCache = new HashMap<>();

    // Global Dummy Player for skins
    private static JJKDummyPlayer dummyPlayer = null;

    // All character data repository
    public static class CharacterInfo {
        /**
         * Key for the translation strings and for entityCache, so two entries that share a mob,
         * such as rozetsu and rozetsu_fin, still get separate cached entities.
         */
        public final String id;
        public final String name; // English name
        /**
         * Meaningful only together with screenNum, since values repeat across screens: 0 is random
         * on screen 1, smallpox_deity on screen 2 and kenjaku_fin on screen 3.
         */
        public final int buttonID;
        public final int screenNum; // 1 for SelectTechniqueScreen, 2 for SelectTechnique2Screen, 3 for JujutsuFin
        public final String tab; // sorcerer, curse, culling, jujutsufin, other
        public final String registryName; // Optional mob registry name
        public final String entityClass; // Optional original mob java reflection path
        public final ResourceLocation skin; // Skin texture location
        public final String description; // English description

        /**
         * registryName and entityClass may be null, which makes getOrCreateEntity skip the mob and
         * sends the preview to the dummy player.
         */
        public CharacterInfo(String id, String name, int buttonID, int screenNum, String tab, String registryName, String entityClass, String skinFile, String description) {
            this.id = id;
            this.name = name;
            this.buttonID = buttonID;
            this.screenNum = screenNum;
            this.tab = tab;
            this.registryName = registryName;
            this.entityClass = entityClass;
            // A null or empty file name leaves skin null, and getDummyPlayer then shows the local
            // player's own skin and equipment; any other name resolves under textures/skins/ in
            // the jjkmenu namespace.
            if (skinFile != null && !skinFile.isEmpty()) {
                this.skin = ResourceLocation.fromNamespaceAndPath("jjkmenu", "textures/skins/" + skinFile);
            } else {
                this.skin = null;
            }
            this.description = description;
        }

        /**
         * Looks up jjkmenu.character.<id>.name, so the list, the preview and search show
         * translated text; the English name field is otherwise used only for search, the random
         * check in confirmAndSendSelection and an error log.
         */
        public Component getDisplayName() {
            return Component.m_237115_("jjkmenu.character." + id + ".name");
        }

        public Component getDisplayDescription() {
            return Component.m_237115_("jjkmenu.character." + id + ".desc");
        }
    }

    /**
     * Static, so the list is filled once per game session and every later screen reuses it.
     */
    private static boolean charactersInitialized = false;

    /**
     * Synchronized so that concurrent first calls fill the list only once. The FIN block is
     * evaluated on this first call only, so whether those five entries exist depends on
     * JujutsuFinCompat.isLoaded() at that moment.
     */
    private static synchronized void ensureCharactersInitialized() {
        if (charactersInitialized) return;
        charactersInitialized = true;
        // Populate character database
        // SORCERERS (Tab 1)
        ALL_CHARACTERS.clear();
        // Entries are added in display order: the All tab shows sorcerers, curses, culling, others
        // and then the FIN entries, each group in the order added here. Without FIN there are 50
        // entries, which make 1200 virtual pixels of rows.
        ALL_CHARACTERS.add(new CharacterInfo("gojo_satoru", "Satoru Gojo", 1, 1, "sorcerer", "gojo_satoru", "net.mcreator.jujutsucraft.entity.GojoSatoruEntity", "gojo.png", "Technique: Limitless"));
        ALL_CHARACTERS.add(new CharacterInfo("itadori_yuji", "Yuji Itadori", 23, 1, "sorcerer", "itadori_yuji", "net.mcreator.jujutsucraft.entity.ItadoriYujiEntity", "yuji.png", "Technique: Divergent Fist"));
        ALL_CHARACTERS.add(new CharacterInfo("fushiguro_megumi", "Megumi Fushiguro", 2, 1, "sorcerer", "fushiguro_megumi", "net.mcreator.jujutsucraft.entity.FushiguroMegumiEntity", "megumi.png", "Technique: Ten Shadows"));
        ALL_CHARACTERS.add(new CharacterInfo("nobara_kugisaki", "Nobara Kugisaki", 35, 1, "sorcerer", "nobara_kugisaki", "net.mcreator.jujutsucraft.entity.NobaraKugisakiEntity", "nobara.png", "Technique: Straw Doll"));
        ALL_CHARACTERS.add(new CharacterInfo("inumaki_toge", "Toge Inumaki", 5, 1, "sorcerer", "inumaki_toge", "net.mcreator.jujutsucraft.entity.InumakiTogeEntity", "toge.png", "Technique: Cursed Speech"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_maki", "Maki Zenin", 3, 1, "sorcerer", "zenin_maki", "net.mcreator.jujutsucraft.entity.ZeninMakiEntity", "maki.png", "Technique: Heavenly Restriction"));
        ALL_CHARACTERS.add(new CharacterInfo("okkotsu_yuta", "Yuta Okkotsu", 6, 1, "sorcerer", "okkotsu_yuta", "net.mcreator.jujutsucraft.entity.OkkotsuYutaEntity", "yuta.png", "Technique: Copy"));
        ALL_CHARACTERS.add(new CharacterInfo("yaga_masamichi", "Masamichi Yaga", 34, 1, "sorcerer", "yaga_masamichi", "net.mcreator.jujutsucraft.entity.YagaMasamichiEntity", "yaga.png", "Technique: Puppet Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("nishimiya_momo", "Momo Nishimiya", 37, 1, "sorcerer", "nishimiya_momo", "net.mcreator.jujutsucraft.entity.NishimiyaMomoEntity", "momo.png", "Technique: Tool Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("todo_aoi", "Aoi Todo", 22, 1, "sorcerer", "todo_aoi", "net.mcreator.jujutsucraft.entity.TodoAoiEntity", "todo.png", "Technique: Boogie Woogie"));
        ALL_CHARACTERS.add(new CharacterInfo("nanami_kento", "Kento Nanami", 14, 1, "sorcerer", "nanami_kento", "net.mcreator.jujutsucraft.entity.NanamiKentoEntity", "nanami.png", "Technique: Ratio"));
        ALL_CHARACTERS.add(new CharacterInfo("ino_takuma", "Takuma Ino", 41, 1, "sorcerer", "ino_takuma", "net.mcreator.jujutsucraft.entity.InoTakumaEntity", "ino.png", "Technique: Auspicious Beast Summon"));
        ALL_CHARACTERS.add(new CharacterInfo("mei_mei", "Mei Mei", 12, 1, "sorcerer", "mei_mei", "net.mcreator.jujutsucraft.entity.MeiMeiEntity", "mei.png", "Technique: Black Bird Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("kusakabe_atsuya", "Atsuya Kusakabe", 32, 1, "sorcerer", "kusakabe_atsuya", "net.mcreator.jujutsucraft.entity.KusakabeAtsuyaEntity", "kusakabe.png", "Technique: New Shadow Style"));
        ALL_CHARACTERS.add(new CharacterInfo("tsukumo_yuki", "Yuki Tsukumo", 10, 1, "sorcerer", "tsukumo_yuki", "net.mcreator.jujutsucraft.entity.TsukumoYukiEntity", "yuki.png", "Technique: Star Rage"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_ranta", "Ranta Zenin", 45, 1, "sorcerer", "zenin_ranta", "net.mcreator.jujutsucraft.entity.ZeninRantaEntity", "ranta.png", "Technique: Gaze"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_chojuro", "Chojuro Zenin", 33, 1, "sorcerer", "zenin_chojuro", "net.mcreator.jujutsucraft.entity.ZeninChojuroEntity", "chojuro.png", "Technique: Earth Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_ogi", "Ogi Zenin", 27, 1, "sorcerer", "zenin_ogi", "net.mcreator.jujutsucraft.entity.ZeninOgiEntity", "ogi.png", "Technique: Blazing Courage"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_jinichi", "Jinichi Zenin", 24, 1, "sorcerer", "zenin_jinichi", "net.mcreator.jujutsucraft.entity.ZeninJinichiEntity", "jinichi.png", "Technique: Missile Fists"));
        ALL_CHARACTERS.add(new CharacterInfo("zenin_naoya", "Naoya Zenin", 21, 1, "sorcerer", "zenin_naoya", "net.mcreator.jujutsucraft.entity.ZeninNaoyaEntity", "naoya.png", "Technique: Projection Sorcery"));

        // CURSES (Tab 2)
        ALL_CHARACTERS.add(new CharacterInfo("sukuna", "Ryomen Sukuna", 4, 1, "curse", "sukuna_perfect", "net.mcreator.jujutsucraft.entity.SukunaPerfectEntity", "sukuna.png", "Technique: Shrine"));
        ALL_CHARACTERS.add(new CharacterInfo("uraume", "Uraume", 26, 1, "curse", "uraume", "net.mcreator.jujutsucraft.entity.UraumeEntity", "uraume.png", "Technique: Ice Formation"));
        ALL_CHARACTERS.add(new CharacterInfo("geto_suguru", "Suguru Geto", 20, 1, "curse", "geto_suguru", "net.mcreator.jujutsucraft.entity.GetoSuguruEntity", "geto.png", "Technique: Cursed Spirit Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("hanami", "Hanami", 15, 1, "curse", "hanami", "net.mcreator.jujutsucraft.entity.HanamiEntity", "hanami.png", "Technique: Disaster Plants"));
        ALL_CHARACTERS.add(new CharacterInfo("dagon", "Dagon", 9, 1, "curse", "dagon", "net.mcreator.jujutsucraft.entity.DagonEntity", "dagon.png", "Technique: Disaster Tides"));
        ALL_CHARACTERS.add(new CharacterInfo("jogo", "Jogo", 7, 1, "curse", "jogo", "net.mcreator.jujutsucraft.entity.JogoEntity", "jogo.png", "Technique: Disaster Flames"));
        ALL_CHARACTERS.add(new CharacterInfo("mahito", "Mahito", 16, 1, "curse", "mahito", "net.mcreator.jujutsucraft.entity.MahitoEntity", "mahito.png", "Technique: Idle Transfiguration"));
        ALL_CHARACTERS.add(new CharacterInfo("smallpox_deity", "Smallpox Deity", 0, 2, "curse", "cursed_spirit_grade_05", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade05Entity", "dagon.png", "Technique: Graveyard"));
        ALL_CHARACTERS.add(new CharacterInfo("crystal_curse", "Crystal Curse", 3, 2, "curse", "cursed_spirit_grade_112", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade112Entity", "rozetsu.png", "Technique: Crystal Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("rozetsu", "Rozetsu", 1, 2, "curse", "rozetsu", "net.mcreator.jujutsucraft.entity.RozetsuEntity", "rozetsu.png", "Technique: Cursed Spirit Creation"));

        // CULLING GAME (Tab 3)
        ALL_CHARACTERS.add(new CharacterInfo("takaba_fumihiko", "Fumihiko Takaba", 19, 1, "culling", "takaba_fumihiko", "net.mcreator.jujutsucraft.entity.TakabaFumihikoEntity", "takaba.png", "Technique: Comedian"));
        ALL_CHARACTERS.add(new CharacterInfo("hazenoki_iori", "Iori Hazenoki", 44, 1, "culling", "hazenoki", "net.mcreator.jujutsucraft.entity.HazenokiEntity", "hazenoki.png", "Technique: Explosive Flesh"));
        ALL_CHARACTERS.add(new CharacterInfo("reggie_star", "Reggie Star", 43, 1, "culling", "reggie_star", "net.mcreator.jujutsucraft.entity.ReggieStarEntity", "reggie.png", "Technique: Contract Re-creation"));
        ALL_CHARACTERS.add(new CharacterInfo("higuruma_hiromi", "Hiromi Higuruma", 28, 1, "culling", "higuruma_hiromi", "net.mcreator.jujutsucraft.entity.HigurumaHiromiEntity", "higuruma.png", "Technique: Deadly Sentencing"));
        ALL_CHARACTERS.add(new CharacterInfo("kashimo_hajime", "Hajime Kashimo", 8, 1, "culling", "kashimo_hajime", "net.mcreator.jujutsucraft.entity.KashimoHajimeEntity", "kashimo.png", "Technique: Mythical Beast Amber"));
        ALL_CHARACTERS.add(new CharacterInfo("dhruv_lakdawalla", "Dhruv Lakdawalla", 38, 1, "culling", "dhruv_lakdawalla", "net.mcreator.jujutsucraft.entity.DhruvLakdawallaEntity", "dhruv.png", "Technique: Shikigami Orbit Loop"));
        ALL_CHARACTERS.add(new CharacterInfo("kurourushi", "Kurourushi", 25, 1, "culling", "cursed_spirit_grade_04", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade04Entity", "kurourushi.png", "Technique: Cockroach Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("uro_takako", "Takako Uro", 40, 1, "culling", "uro_takako", "net.mcreator.jujutsucraft.entity.UroTakakoEntity", "uro.png", "Technique: Sky Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("ishigori_ryu", "Ryu Ishigori", 13, 1, "culling", "ishigori_ryu", "net.mcreator.jujutsucraft.entity.IshigoriRyuEntity", "ishigori.png", "Technique: Cursed Energy Discharge"));
        ALL_CHARACTERS.add(new CharacterInfo("yorozu", "Yorozu", 39, 1, "culling", "yorozu", "net.mcreator.jujutsucraft.entity.YorozuEntity", "yorozu.png", "Technique: Construction"));

        // OTHERS (Tab 4)
        ALL_CHARACTERS.add(new CharacterInfo("random", "Random", 0, 1, "other", null, null, null, "Technique: None"));
        ALL_CHARACTERS.add(new CharacterInfo("non_sorcerer", "Non-Sorcerer", 18, 1, "other", null, null, null, "Technique: None"));
        ALL_CHARACTERS.add(new CharacterInfo("miguel", "Miguel Oduol", 31, 1, "other", "miguel", "net.mcreator.jujutsucraft.entity.MiguelEntity", "miguel.png", "Technique: Black Whip"));
        ALL_CHARACTERS.add(new CharacterInfo("yoshino_junpei", "Junpei Yoshino", 36, 1, "other", "yoshino_junpei", "net.mcreator.jujutsucraft.entity.YoshinoJunpeiEntity", "junpei.png", "Technique: Moon Dregs"));
        ALL_CHARACTERS.add(new CharacterInfo("choso", "Choso", 11, 1, "other", "choso", "net.mcreator.jujutsucraft.entity.ChosoEntity", "choso.png", "Technique: Blood Manipulation"));
        ALL_CHARACTERS.add(new CharacterInfo("mahoraga", "Mahoraga", 17, 1, "other", "eight_handled_sword_divergent_sila_divine_general_mahoraga", "net.mcreator.jujutsucraft.entity.EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity", "mahoraga.png", "Technique: Adaptation"));
        ALL_CHARACTERS.add(new CharacterInfo("kaori_itadori", "Kaori Itadori", 42, 1, "other", null, null, null, "Technique: Antigravity System"));
        ALL_CHARACTERS.add(new CharacterInfo("hakari_kinji", "Kinji Hakari", 30, 1, "other", "hakari_kinji", "net.mcreator.jujutsucraft.entity.HakariKinjiEntity", "hakari.png", "Technique: Idle Death Gamble"));
        ALL_CHARACTERS.add(new CharacterInfo("angel", "Angel", 29, 1, "other", "kurusu_hana", "net.mcreator.jujutsucraft.entity.KurusuHanaEntity", "angel.png", "Technique: Cursed Technique Extinguishment"));
        ALL_CHARACTERS.add(new CharacterInfo("dabura_karaba", "Dabura Karaba", 4, 2, "other", "dabura_karaba", "net.mcreator.jujutsucraft.entity.DaburaKarabaEntity", null, "Technique: Light and Darkness"));

        // JUJUTSU FIN CHARACTERS (Tab 5)
        if (JujutsuFinCompat.isLoaded()) {
            // These use screenNum 3, so confirming forwards the buttonID to
            // JujutsuFinCompat.selectFinTechnique and sends no SelectTechnique message.
            ALL_CHARACTERS.add(new CharacterInfo("kenjaku_fin", "Kenjaku", 0, 3, "jujutsufin", "kenjaku", "net.mcreator.jujutsucraft.entity.KenjakuEntity", null, "Technique: Kenjaku (Curse Manipulation & Body Hopping)"));
            ALL_CHARACTERS.add(new CharacterInfo("utahime_fin", "Utahime Iori", 1, 3, "jujutsufin", null, null, null, "Technique: Solo Forbidden Area"));
            ALL_CHARACTERS.add(new CharacterInfo("kaori_fin", "Kaori Itadori (FIN)", 2, 3, "jujutsufin", null, null, null, "Technique: Anti-Gravity System & Gravity"));
            ALL_CHARACTERS.add(new CharacterInfo("rozetsu_fin", "Rozetsu (FIN)", 5, 3, "jujutsufin", "rozetsu", "net.mcreator.jujutsucraft.entity.RozetsuEntity", "rozetsu.png", "Technique: Cursed Spirit Creation & Domain"));
            ALL_CHARACTERS.add(new CharacterInfo("mechamaru_fin", "Kokichi Muta (Mechamaru)", 6, 3, "jujutsufin", "mechamaru", "net.mcreator.jujutsucraft.entity.MechamaruEntity", null, "Technique: Puppet Manipulation & Mode: Absolute"));
        }
    }

    /**
     * Filled only through ensureCharactersInitialized; getFilteredCharacters iterates it directly
     * on every call.
     */
    private static final List<CharacterInfo> ALL_CHARACTERS = new ArrayList<>();

    /**
     * Builds the character list if needed and then snapshots the parent's state; later changes to
     * the parent's fields do not reach the packets sent from here.
     */
    public JJKBetterMenuScreen(Screen parentScreen) {
        super(Component.m_237115_("jjkmenu.title"));
        this.parentScreen = parentScreen;

        ensureCharactersInitialized();
        
        // Initialize parent field reference via reflection
        try {
            // getDeclaredField searches only the parent's own class and not its superclasses, so
            // x, y, z and textstate must be declared directly on it; a null parentScreen throws
            // here and lands in the catch as well.
            Class<?> clazz = parentScreen.getClass();
            
            // x field position
            Field xField = clazz.getDeclaredField("x");
            // setAccessible lets private fields be read; getInt then needs an int field or a
            // narrower integer type.
            xField.setAccessible(true);
            this.parentX = xField.getInt(parentScreen);

            // y field position
            Field yField = clazz.getDeclaredField("y");
            yField.setAccessible(true);
            this.parentY = yField.getInt(parentScreen);

            // z field position
            Field zField = clazz.getDeclaredField("z");
            zField.setAccessible(true);
            this.parentZ = zField.getInt(parentScreen);

            // textstate hashmap
            Field textstateField = clazz.getDeclaredField("textstate");
            textstateField.setAccessible(true);
            // Passing null as the target works only for a static field; if textstate were an
            // instance field this would throw and all four values would take their defaults.
            HashMap<String, String> state = (HashMap<String, String>) textstateField.get(null);
            this.parentTextstate = state != null ? state : new HashMap<>();
        } catch (Exception e) {
            // Any failure resets all four values, including those already read, so the packets
            // carry either the full snapshot or 0, 0, 0 and an empty map.
            JJKMenu.LOGGER.error("Failed to read fields from parent screen via reflection", e);
            this.parentX = 0;
            this.parentY = 0;
            this.parentZ = 0;
            this.parentTextstate = new HashMap<>();
        }
    }

    private double getScale() {
        // The factor is never above 1, so the panel shrinks on small windows but is never
        // enlarged. Example: 480x300 gives 0.75 and 0.882, and the smaller value, 0.75, is used.
        double scaleX = this.f_96543_ < widthSize ? (double) this.f_96543_ / widthSize : 1.0;
        double scaleY = this.f_96544_ < heightSize ? (double) this.f_96544_ / heightSize : 1.0;
        return Math.min(scaleX, scaleY);
    }

    /**
     * Lays out the panel in a virtual space of width/scale by height/scale. Example: a 480x300
     * window gives scale 0.75 and a 640x400 virtual space, so left = 0 and top = 30; a 1000x600
     * window keeps scale 1, so left = 180 and top = 130.
     */
    @Override
    protected void m_7856_() {
        double scale = getScale();
        int virtualWidth = (int) (this.f_96543_ / scale);
        int virtualHeight = (int) (this.f_96544_ / scale);

        // Center main menu panel in the virtual grid
        this.left = (virtualWidth - widthSize) / 2;
        this.top = (virtualHeight - heightSize) / 2;

        // Search box: positioned above the character list
        int searchX = this.left + listXOffset;
        // Placed at the top of the list column in virtual coordinates, like every widget added
        // here; m_88315_ and the mouse overrides convert the pointer into the same space.
        this.searchBox = new EditBox(this.f_96547_, searchX + 2, this.top + 8, 196, 16, Component.m_237115_("jjkmenu.search"));
        // Any text change returns the list to the top, because the old offset may be past the end
        // of the shorter filtered list.
        this.searchBox.m_94151_(text -> {
            this.scrollAmount = 0;
        });
        this.searchBox.m_93692_(true);
        this.m_264313_(this.searchBox);
        this.m_142416_(this.searchBox);

        // Tab Buttons (Left Panel)
        m_142416_(new CustomTabButton(this.left + 8, this.top + 30, 122, 20, Component.m_237115_("jjkmenu.tab.all"), 0, btn -> {
            // Tab buttons stack every 25 pixels from top + 30; the tabIndex given to
            // CustomTabButton decides which one is drawn as active, and switchTab also resets
            // scrolling.
            switchTab(0);
        }));
        m_142416_(new CustomTabButton(this.left + 8, this.top + 55, 122, 20, Component.m_237115_("jjkmenu.tab.sorcerers"), 1, btn -> {
            switchTab(1);
        }));
        m_142416_(new CustomTabButton(this.left + 8, this.top + 80, 122, 20, Component.m_237115_("jjkmenu.tab.curses"), 2, btn -> {
            switchTab(2);
        }));
        m_142416_(new CustomTabButton(this.left + 8, this.top + 105, 122, 20, Component.m_237115_("jjkmenu.tab.culling"), 3, btn -> {
            switchTab(3);
        }));
        m_142416_(new CustomTabButton(this.left + 8, this.top + 130, 122, 20, Component.m_237115_("jjkmenu.tab.others"), 4, btn -> {
            switchTab(4);
        }));

        // JujutsuFin tab buttons (only if FIN is loaded)
        if (JujutsuFinCompat.isLoaded()) {
            // Added only when FIN is loaded, at top + 155, continuing the 25-pixel step.
            m_142416_(new CustomTabButton(this.left + 8, this.top + 155, 122, 20, Component.m_237115_("jjkmenu.tab.jujutsufin"), 5, btn -> {
                switchTab(5);
            }));

            // FIN Menu open button
            m_142416_(new CustomTabButton(this.left + 8, this.top + heightSize - 30, 122, 20, Component.m_237115_("jjkmenu.button.fin_menu"), 99, btn -> {
                // The tab index 99 is never assigned to activeTab, so this button never draws as
                // active; it opens the FIN menu and then runs m_7379_.
                JujutsuFinCompat.openFinMenu();
                this.m_7379_();
            }));
        }

        // Right pane bottom confirm button
        int profileX = this.left + 350; // Right pane area
        // Placed right of the separator at left + 345, on the same row as the FIN menu button, 30
        // pixels above the bottom edge. The button stays clickable, so the null check below is
        // what stops a confirm without a selection; CustomConfirmButton only draws it dimmed.
        this.confirmButton = new CustomConfirmButton(profileX + 10, this.top + heightSize - 30, 260, 20, Component.m_237115_("jjkmenu.button.confirm"), btn -> {
            if (this.selectedChar != null) {
                confirmAndSendSelection(this.selectedChar);
            }
        });
        m_142416_(this.confirmButton);
    }

    /**
     * Called from the tab lambdas with 0 to 5. The selection is kept even when the new tab hides
     * it, so the preview and confirm still act on it.
     */
    private void switchTab(int index) {
        this.activeTab = index;
        this.scrollAmount = 0.0;
    }

    /**
     * Builds a new list on every call, in ALL_CHARACTERS order; render and each mouse handler call
     * it separately, so row indices and scroll limits are always computed against the current tab
     * and query.
     */
    private List<CharacterInfo> getFilteredCharacters() {
        List<CharacterInfo> list = new ArrayList<>();
        // Until m_7856_ has created the box the query is empty. Lowercasing and trimming make "
        // Jo " match the same entries as "jo".
        String query = this.searchBox != null ? this.searchBox.m_94155_().toLowerCase().trim() : "";

        for (CharacterInfo charInfo : ALL_CHARACTERS) {
            // Apply tab filtering
            boolean tabMatch = false;
            // Tab 0 accepts every entry, the FIN ones included; tabs 1 to 5 compare against the
            // tab strings set in ensureCharactersInitialized, and any other index matches nothing.
            if (this.activeTab == 0) {
                tabMatch = true;
            } else if (this.activeTab == 1 && "sorcerer".equals(charInfo.tab)) {
                tabMatch = true;
            } else if (this.activeTab == 2 && "curse".equals(charInfo.tab)) {
                tabMatch = true;
            } else if (this.activeTab == 3 && "culling".equals(charInfo.tab)) {
                tabMatch = true;
            } else if (this.activeTab == 4 && "other".equals(charInfo.tab)) {
                tabMatch = true;
            } else if (this.activeTab == 5 && "jujutsufin".equals(charInfo.tab)) {
                tabMatch = true;
            }

            if (!tabMatch) continue;

            // Apply search query filtering
            if (!query.isEmpty()) {
                // A match in the translated name, the English name or the translated description
                // keeps the entry, so a query typed in English still finds entries while another
                // language is active.
                String translatedName = charInfo.getDisplayName().getString().toLowerCase();
                String englishName = charInfo.name.toLowerCase();
                String translatedDesc = charInfo.getDisplayDescription().getString().toLowerCase();
                
                if (!translatedName.contains(query) && !englishName.contains(query) && !translatedDesc.contains(query)) {
                    continue;
                }
            }
            list.add(charInfo);
        }
        return list;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics); // Draws dark screen overlay background
        
        double scale = getScale();
        // The pose pushed and scaled here is popped at the end of this method, so everything drawn
        // in between, the widgets included, uses virtual coordinates.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_((float) scale, (float) scale, 1.0f);

        // The pointer is converted into virtual space for the hover checks and for the widgets'
        // own rendering.
        int scaledMouseX = (int) (mouseX / scale);
        int scaledMouseY = (int) (mouseY / scale);

        // Custom Glassmorphism Backgrounds
        int bgColor = 0xFF18181B; // Dark charcoal gray
        int containerBorder = 0xFF3F3F46; // Gray border

        // Draw background of main container
        guiGraphics.m_280509_(this.left, this.top, this.left + widthSize, this.top + heightSize, bgColor);
        guiGraphics.m_280509_(this.left, this.top, this.left + widthSize, this.top + 1, containerBorder); // Top border
        guiGraphics.m_280509_(this.left, this.top + heightSize - 1, this.left + widthSize, this.top + heightSize, containerBorder); // Bottom border
        guiGraphics.m_280509_(this.left, this.top, this.left + 1, this.top + heightSize, containerBorder); // Left border
        guiGraphics.m_280509_(this.left + widthSize - 1, this.top, this.left + widthSize, this.top + heightSize, containerBorder); // Right border

        // Inner drop shadow/highlight for glossy border effect
        guiGraphics.m_280509_(this.left + 3, this.top + 3, this.left + widthSize - 3, this.top + 4, 0xFF27272A);
        guiGraphics.m_280509_(this.left + 3, this.top + heightSize - 4, this.left + widthSize - 3, this.top + heightSize - 3, 0xFF27272A);
        guiGraphics.m_280509_(this.left + 3, this.top + 3, this.left + 4, this.top + heightSize - 3, 0xFF27272A);
        guiGraphics.m_280509_(this.left + widthSize - 4, this.top + 3, this.left + widthSize - 3, this.top + heightSize - 3, 0xFF27272A);

        // Separators
        int separatorColor = 0xFF27272A;
        guiGraphics.m_280509_(this.left + listXOffset - 5, this.top + 5, this.left + listXOffset - 4, this.top + heightSize - 5, separatorColor); // Left/Center separator
        guiGraphics.m_280509_(this.left + 345, this.top + 5, this.left + 346, this.top + heightSize - 5, separatorColor); // Center/Right separator

        // Draw panel headers
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("jjkmenu.header.categories"), this.left + 8, this.top + 10, 0xFF71717A, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("jjkmenu.header.preview"), this.left + 355, this.top + 10, 0xFF71717A, false);

        // Render Character List (Center Panel)
        List<CharacterInfo> filtered = getFilteredCharacters();
        int totalHeight = filtered.size() * 24; // 22px button + 2px gap
        // Example: 50 entries give 1200 pixels of rows, so with the 296-pixel viewport maxScroll
        // is 904; 12 or fewer entries give 0 and no scrollbar.
        int maxScroll = Math.max(0, totalHeight - this.listHeight);

        // Clamped every frame because the filtered list can shrink between frames, for example
        // after a tab change or new search text.
        if (this.scrollAmount > maxScroll) this.scrollAmount = maxScroll;
        if (this.scrollAmount < 0) this.scrollAmount = 0;

        int listX = this.left + listXOffset;
        int listY = this.top + listYOffset;

        // Enable clipping (scissoring)
        int scissorX = (int) (listX * scale);
        // The clip rectangle is computed in unscaled coordinates, so the virtual list bounds are
        // multiplied back by the scale. Example: with scale 0.75 and left 0, listX 140 becomes
        // 105.
        int scissorY = (int) (listY * scale);
        int scissorMaxX = (int) ((listX + listWidth) * scale);
        int scissorMaxY = (int) ((listY + listHeight) * scale);

        guiGraphics.m_280588_(scissorX, scissorY, scissorMaxX, scissorMaxY);

        for (int i = 0; i < filtered.size(); i++) {
            CharacterInfo charInfo = filtered.get(i);
            // Each row sits 24 pixels below the one before it, shifted up by the integer part of
            // scrollAmount.
            int itemY = listY + (i * 24) - (int) this.scrollAmount;

            // Rows whose top lies up to 23 pixels above the viewport or anywhere inside it are
            // drawn and clipped; rows further out are skipped. Example: with scroll 100, row 4 at
            // listY − 4 is drawn partly and row 3 at listY − 28 is not drawn.
            if (itemY > listY - 24 && itemY < listY + listHeight) {
                // Rows are listWidth − 10 wide, which leaves the scrollbar column free.
                renderListButton(guiGraphics, listX, itemY, listWidth - 10, 22, charInfo, scaledMouseX, scaledMouseY);
            }
        }

        guiGraphics.m_280618_(); // Disable clipping

        // Scrollbar
        renderScrollbar(guiGraphics, listX, listY, listWidth, listHeight, totalHeight);

        // Render Preview Panel (Right Panel)
        int profileX = this.left + 350;
        int profileW = 280;

        if (this.selectedChar != null) {
            // Draw selected character 3D model
            int renderX = profileX + (profileW / 2);
            // The model is anchored in the middle of the 280-pixel preview pane, 160 pixels below
            // the panel top; the name follows at 200.
            int renderY = this.top + 160;
            
            // Null for entries without a mob or after a failed build; those cases fall to the
            // dummy player below.
            LivingEntity entity = getOrCreateEntity(this.selectedChar);
            if (entity != null) {
                // Applied every frame because the cached entity keeps its state from one frame to
                // the next.
                freezeEntity(entity);
                
                // Smooth sine-based rotation
                float yaw = 180.0f + (float) Math.sin(System.currentTimeMillis() / 800.0) * 35.0f;
                // The yaw swings 35 degrees either side of 180 along a sine of time; with the 800
                // ms divisor one full swing takes about 5 seconds (2π × 0.8 s). The same angle
                // goes through the setter and into the four fields below.
                entity.m_146922_(yaw);
                entity.f_19859_ = yaw;
                entity.f_20883_ = yaw;
                entity.f_20885_ = yaw;
                entity.f_20886_ = yaw;

                try {
                    float bbHeight = entity.m_20206_();
                    float bbWidth = entity.m_20205_();
                    float maxDimension = Math.max(bbHeight, bbWidth);
                    int scaleVal = 50;
                    // Models larger than 2 in either bounding-box dimension are scaled down in
                    // proportion, with a floor of 10. Example: height 4 gives 25, and height 12
                    // gives 8, which is raised to 10.
                    if (maxDimension > 2.0f) {
                        scaleVal = (int) (50.0f * (2.0f / maxDimension));
                    }
                    if (scaleVal < 10) scaleVal = 10;

                    // Any exception from the model render falls back to the dummy player, so a
                    // broken mob model still leaves a preview.
                    InventoryScreen.m_274545_(guiGraphics, renderX, renderY, scaleVal, 0.0F, 0.0F, entity);
                } catch (Exception e) {
                    // Fall back to drawing the skinned dummy player
                    renderFallbackPlayer(guiGraphics, renderX, renderY);
                }
            } else {
                // If it doesn't have mod model or failed to initialize, draw skin using JJKDummyPlayer
                renderFallbackPlayer(guiGraphics, renderX, renderY);
            }

            // Character name and description
            int textY = this.top + 200;
            guiGraphics.m_280653_(this.f_96547_, this.selectedChar.getDisplayName(), renderX, textY, 0xFFFFFFFF);
            textY += 14;
            
            // Wrap description text
            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(this.selectedChar.getDisplayDescription(), profileW - 20);
            for (FormattedCharSequence line : lines) {
                // Each line is drawn from its left edge, so it is centred by hand by subtracting
                // half its width.
                guiGraphics.m_280649_(this.f_96547_, line, renderX - (this.f_96547_.m_92724_(line) / 2), textY, 0xFFBBBBBB, false);
                textY += 10;
            }
        } else {
            // Information placeholder when nothing is selected
            int renderX = profileX + (profileW / 2);
            // Placeholder texts shown at fixed offsets below the top while nothing is selected.
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("jjkmenu.preview.no_character"), renderX, this.top + 120, 0xFF71717A);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("jjkmenu.preview.selected"), renderX, this.top + 135, 0xFF71717A);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("jjkmenu.preview.hint1"), renderX, this.top + 180, 0xFF52525B);
            guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("jjkmenu.preview.hint2"), renderX, this.top + 190, 0xFF52525B);
        }

        // Render Widgets (EditBox, Buttons)
        super.m_88315_(guiGraphics, scaledMouseX, scaledMouseY, partialTick);

        guiGraphics.m_280168_().m_85849_(); // Pop pose scale matrix
    }

    /**
     * Draws JJKDummyPlayer with the selected entry's skin, or with the local player's look when
     * the entry has none, at a fixed scale of 40 and with the same swinging yaw as the mob
     * preview. getDummyPlayer returns null outside a world, and then nothing is drawn; a render
     * exception is swallowed.
     */
    private void renderFallbackPlayer(GuiGraphics guiGraphics, int renderX, int renderY) {
        JJKDummyPlayer dummy = getDummyPlayer(this.selectedChar != null ? this.selectedChar.skin : null);
        if (dummy != null) {
            float yaw = 180.0f + (float) Math.sin(System.currentTimeMillis() / 800.0) * 35.0f;
            dummy.m_146922_(yaw);
            dummy.f_19859_ = yaw;
            dummy.f_20883_ = yaw;
            dummy.f_20885_ = yaw;
            dummy.f_20886_ = yaw;
            try {
                InventoryScreen.m_274545_(guiGraphics, renderX, renderY, 40, 0.0F, 0.0F, dummy);
            } catch (Exception e) {
                // Skip 3D if crash
            }
        }
    }

    /**
     * Draws one row in virtual coordinates; the selection is compared by reference, which works
     * because every row comes from the single ALL_CHARACTERS list.
     */
    private void renderListButton(GuiGraphics guiGraphics, int x, int y, int width, int height, CharacterInfo charInfo, int mouseX, int mouseY) {
        boolean selected = this.selectedChar == charInfo;
        // The extra bounds on mouseY keep a row that is clipped out of the viewport from showing
        // hover under the pointer, for example beneath the search box.
        boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height && mouseY >= this.top + this.listYOffset && mouseY < this.top + this.listYOffset + this.listHeight;

        // Selected takes priority over hovered, and hovered over plain, for the fill, border and
        // text colour alike.
        int bg = selected ? 0xFF3F3F46 : (hovered ? 0xFF27272A : 0xFF1C1C1E);
        int border = selected ? 0xFF71717A : (hovered ? 0xFF52525B : 0xFF27272A);
        int textCol = selected ? 0xFFFFFFFF : (hovered ? 0xFFE4E4E7 : 0xFFA1A1AA);

        guiGraphics.m_280509_(x, y, x + width, y + height, bg);
        guiGraphics.m_280509_(x, y, x + width, y + 1, border);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, border);
        guiGraphics.m_280509_(x, y, x + 1, y + height, border);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, border);

        // Left accent line if selected
        if (selected) {
            guiGraphics.m_280509_(x + 2, y + 3, x + 4, y + height - 3, 0xFFFFFFFF);
        }

        // Text is centred for the 8-pixel font, so in a 22-pixel row it is drawn at y + 7.
        guiGraphics.m_280614_(this.f_96547_, charInfo.getDisplayName(), x + 8, y + (height - 8) / 2, textCol, false);
    }

    /**
     * The thumb's height is the visible fraction of the list, at least 15 pixels, and its place
     * follows scrollAmount / maxScroll. Example: 1200 pixels of rows in a 296 viewport give a
     * 73-pixel thumb, which sits 111 pixels down the track at scroll 452.
     */
    private void renderScrollbar(GuiGraphics guiGraphics, int listX, int listY, int listW, int listH, int totalHeight) {
        int maxScroll = Math.max(0, totalHeight - listH);
        // Nothing is drawn while all rows fit, which also keeps maxScroll from being 0 in the
        // division below.
        if (maxScroll <= 0) return;

        int scrollbarX = listX + listW - 7;
        int scrollbarW = 5;
        
        // Track base
        guiGraphics.m_280509_(scrollbarX, listY, scrollbarX + scrollbarW, listY + listH, 0xFF18181B);

        // Handle
        double thumbHeightRatio = (double) listH / totalHeight;
        int thumbHeight = (int) Math.max(15, listH * thumbHeightRatio);
        double scrollPercentage = this.scrollAmount / maxScroll;
        int thumbY = listY + (int) (scrollPercentage * (listH - thumbHeight));

        int thumbColor = this.isDraggingScrollbar ? 0xFF71717A : 0xFF3F3F46;
        guiGraphics.m_280509_(scrollbarX, thumbY, scrollbarX + scrollbarW, thumbY + thumbHeight, thumbColor);
    }

    /**
     * The pointer is divided by the scale first; the checks then run in the order scrollbar, list
     * rows, widgets, and the first that handles the click returns true. Widgets get the divided
     * coordinates because they were placed in virtual space.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double scale = getScale();
        double scaledMouseX = mouseX / scale;
        double scaledMouseY = mouseY / scale;

        int listX = this.left + listXOffset;
        int listY = this.top + listYOffset;

        // Scrollbar click check
        int scrollbarX = listX + listWidth - 7;
        // Any button jumps the list to the pointer, but only the left button starts a drag.
        if (scaledMouseX >= scrollbarX && scaledMouseX < scrollbarX + 5 && scaledMouseY >= listY && scaledMouseY < listY + listHeight) {
            this.isDraggingScrollbar = button == 0;
            updateScrollFromMouseY(scaledMouseY);
            return true;
        }

        // List item selection click check
        List<CharacterInfo> filtered = getFilteredCharacters();
        if (scaledMouseX >= listX && scaledMouseX < listX + listWidth - 10 && scaledMouseY >= listY && scaledMouseY < listY + listHeight) {
            // Row index from the virtual y plus the scroll, at 24 pixels per row. Example: a
            // pointer at listY + 50 with scroll 100 gives 150 / 24 = 6, the seventh row; a click
            // in the 2-pixel gap under a row counts for that row.
            int index = (int) ((scaledMouseY - listY + this.scrollAmount) / 24);
            // A click below the last row fails this check and falls through to the widgets.
            if (index >= 0 && index < filtered.size()) {
                CharacterInfo clicked = filtered.get(index);
                long now = System.currentTimeMillis();
                
                // Only a second click on the entry already selected, within 300 ms, confirms; a
                // click on another entry, or a slower one on the same entry, selects it and
                // restarts the timer.
                if (clicked == this.selectedChar && now - this.lastClickTime < 300) {
                    // Double click: confirm the selection
                    confirmAndSendSelection(clicked);
                } else {
                    // Single click: Select character to preview
                    this.selectedChar = clicked;
                    this.lastClickTime = now;
                    
                    // Click UI sound
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                }
                return true;
            }
        }

        // Pass clicks to widgets (EditBox / buttons)
        return super.m_6375_(scaledMouseX, scaledMouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Only a left release ends a scrollbar drag, matching how m_6375_ starts one.
        if (button == 0) {
            this.isDraggingScrollbar = false;
        }
        double scale = getScale();
        double scaledMouseX = mouseX / scale;
        double scaledMouseY = mouseY / scale;
        return super.m_6348_(scaledMouseX, scaledMouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        double scale = getScale();
        double scaledMouseX = mouseX / scale;
        double scaledMouseY = mouseY / scale;

        // While a drag is active the event is consumed here and the widgets never see it;
        // otherwise the position and the deltas are both divided by the scale for them.
        if (this.isDraggingScrollbar) {
            updateScrollFromMouseY(scaledMouseY);
            return true;
        }
        return super.m_7979_(scaledMouseX, scaledMouseY, button, dragX / scale, dragY / scale);
    }

    /**
     * Maps the pointer's place on the 296-pixel track directly to a scroll offset, clamped to the
     * ends of the track. Example: with 50 entries (maxScroll 904) a pointer 148 pixels down gives
     * 0.5 and scroll 452.
     */
    private void updateScrollFromMouseY(double mouseY) {
        int listY = this.top + this.listYOffset;
        double relativeY = Math.max(0, Math.min(listHeight, mouseY - listY));
        double percentage = relativeY / listHeight;
        
        List<CharacterInfo> filtered = getFilteredCharacters();
        int totalHeight = filtered.size() * 24;
        int maxScroll = Math.max(0, totalHeight - listHeight);
        
        this.scrollAmount = percentage * maxScroll;
    }

    /**
     * Scrolls only while the pointer is over the list, scrollbar column included; each unit of
     * delta moves 15 pixels, and a positive delta moves toward the top. Example: scroll 10 with
     * delta 1 gives −5, which is clamped to 0.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        double scale = getScale();
        double scaledMouseX = mouseX / scale;
        double scaledMouseY = mouseY / scale;

        int listX = this.left + listXOffset;
        int listY = this.top + listYOffset;

        if (scaledMouseX >= listX && scaledMouseX < listX + listWidth && scaledMouseY >= listY && scaledMouseY < listY + listHeight) {
            List<CharacterInfo> filtered = getFilteredCharacters();
            int totalHeight = filtered.size() * 24;
            int maxScroll = Math.max(0, totalHeight - listHeight);
            
            this.scrollAmount = Math.max(0, Math.min(maxScroll, this.scrollAmount - (delta * 15.0)));
            return true;
        }
        return super.m_6050_(scaledMouseX, scaledMouseY, delta);
    }

    // Execution selection logic
    private void confirmAndSendSelection(CharacterInfo charInfo) {
        // Either hands the random entry to the jjkrandom spinner screen or plays a sound, sends
        // the choice for the entry's screenNum and closes to no screen. The spinner path returns
        // early, skipping the sound, the packet and m_7379_, and the spinner screen replaces this
        // one.
        Minecraft mc = Minecraft.m_91087_();
        
        // Check compatibility with JJK Random mod
        if (("Random".equals(charInfo.name) || "random".equals(charInfo.id)) && parentScreen instanceof SelectTechniqueScreen && ModList.get().isLoaded("jjkrandom")) {
            // Taken only for the random entry, only when the parent is a SelectTechniqueScreen
            // (the spinner's constructor takes one) and only with jjkrandom loaded; any reflection
            // failure is logged and the packet path below runs instead.
            try {
                // Instantiate JJKRandomSpinnerScreen via reflection
                Class<?> spinnerClass = Class.forName("com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen");
                Constructor<?> ctor = spinnerClass.getConstructor(SelectTechniqueScreen.class);
                Screen spinnerScreen = (Screen) ctor.newInstance(parentScreen);
                mc.m_91152_(spinnerScreen);
                return;
            } catch (Exception e) {
                JJKMenu.LOGGER.warn("JJK Random mod loaded but failed to open spinner, falling back to packet", e);
            }
        }

        // Play confirm click sound
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.1F));

        // Send packet
        try {
            // screenNum picks the channel: 1 and 2 send the matching button message with the
            // parent snapshot, 3 goes to the FIN compat with the buttonID alone, and any other
            // value sends nothing.
            if (charInfo.screenNum == 1) {
                SelectTechniqueButtonMessage message = new SelectTechniqueButtonMessage(charInfo.buttonID, this.parentX, this.parentY, this.parentZ, this.parentTextstate);
                JujutsucraftMod.PACKET_HANDLER.sendToServer(message);
            } else if (charInfo.screenNum == 2) {
                SelectTechnique2ButtonMessage message = new SelectTechnique2ButtonMessage(charInfo.buttonID, this.parentX, this.parentY, this.parentZ, this.parentTextstate);
                JujutsucraftMod.PACKET_HANDLER.sendToServer(message);
            } else if (charInfo.screenNum == 3) {
                // JujutsuFin: forward the selected technique ID
                JujutsuFinCompat.selectFinTechnique(charInfo.buttonID);
            }
        } catch (Exception e) {
            // A send failure is only logged; the menu still closes below.
            JJKMenu.LOGGER.error("Failed to send selection packet", e);
        }

        // Close the menu
        this.m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen like m_7379_ below, not back to parentScreen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false; // Do not pause the game while the menu is open
    }

    /**
     * Clears the current screen rather than going back to parentScreen; confirm, Escape and the
     * FIN menu button all end here.
     */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /**
     * Shows itself as active by reading the outer screen's activeTab on each frame, so switchTab
     * needs no button updates; the press action is the lambda passed in at construction.
     */
    private class CustomTabButton extends Button {
        private final int tabIndex;

        public CustomTabButton(int x, int y, int width, int height, Component message, int tabIndex, OnPress onPress) {
            super(new Builder(message, onPress).m_252987_(x, y, width, height));
            this.tabIndex = tabIndex;
        }

        @Override
        protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            // Drawing is skipped while the inherited flag is false; the colour rules match
            // renderListButton, with active in place of selected.
            if (!this.f_93624_) return;

            boolean active = JJKBetterMenuScreen.this.activeTab == this.tabIndex;
            boolean hovered = this.m_198029_();

            int bg = active ? 0xFF3F3F46 : (hovered ? 0xFF27272A : 0xFF1C1C1E);
            int border = active ? 0xFF71717A : (hovered ? 0xFF52525B : 0xFF27272A);
            int text = active ? 0xFFFFFFFF : (hovered ? 0xFFE4E4E7 : 0xFFA1A1AA);

            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, bg);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, border);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, border);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 1, this.m_252907_() + this.f_93619_, border);
            guiGraphics.m_280509_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, border);

            // Draw active vertical line indicator
            if (active) {
                guiGraphics.m_280509_(this.m_252754_() + 2, this.m_252907_() + 3, this.m_252754_() + 4, this.m_252907_() + this.f_93619_ - 3, 0xFFFFFFFF);
            }

            // The label is centred horizontally and, in a 20-pixel button, drawn 6 pixels below
            // the top.
            guiGraphics.m_280653_(JJKBetterMenuScreen.this.f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, text);
        }
    }

    /**
     * Dims itself and ignores hover while no entry is selected; it stays a live widget, so the
     * guard in the onPress lambda is what blocks an empty confirm.
     */
    private class CustomConfirmButton extends Button {
        public CustomConfirmButton(int x, int y, int width, int height, Component message, OnPress onPress) {
            super(new Builder(message, onPress).m_252987_(x, y, width, height));
        }

        @Override
        protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            if (!this.f_93624_) return;

            boolean enabled = JJKBetterMenuScreen.this.selectedChar != null;
            boolean hovered = this.m_198029_() && enabled;

            int bg = enabled ? (hovered ? 0xFF3F3F46 : 0xFF27272A) : 0xFF18181B;
            int border = enabled ? (hovered ? 0xFF71717A : 0xFF52525B) : 0xFF27272A;
            int text = enabled ? (hovered ? 0xFFFFFFFF : 0xFFE4E4E7) : 0xFF52525B;

            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, bg);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, border);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, border);
            guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 1, this.m_252907_() + this.f_93619_, border);
            guiGraphics.m_280509_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, border);

            guiGraphics.m_280653_(JJKBetterMenuScreen.this.f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, text);
        }
    }

    // Helper methods for caching mod entity instances
    private LivingEntity getOrCreateEntity(CharacterInfo info) {
        // Returns the cached entity for an entry id or builds one, and returns null for entries
        // lacking registryName or entityClass (such as random) or when there is no client level.
        // Failures are not cached, so a failing entry is retried and logged on each frame it is
        // previewed. Cached entities keep the level they were built in for this screen's lifetime.
        if (info.registryName == null || info.entityClass == null) {
            return null;
        }
        if (entityCache.containsKey(info.id)) {
            return entityCache.get(info.id);
        }
        try {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel level = mc.f_91073_;
            if (level == null) return null;

            // Find the EntityType in ForgeRegistries
            ResourceLocation loc = ResourceLocation.m_135820_("jujutsucraft:" + info.registryName);
            // The registry lookup confirms the mob exists before its class is loaded; the class
            // must also have a public constructor taking EntityType and Level.
            if (loc == null) return null;

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(loc);
            if (type == null) {
                JJKMenu.LOGGER.warn("EntityType not found in registry: " + info.registryName);
                return null;
            }

            // Reflective construction of entity
            Class<?> clazz = Class.forName(info.entityClass);
            Constructor<?> constructor = clazz.getConstructor(EntityType.class, Level.class);
            LivingEntity entity = (LivingEntity) constructor.newInstance(type, level);

            // Freeze AI and properties
            entity.m_20225_(true);
            // These flags and NoAI are set once at build time, while freezeEntity runs again on
            // every preview frame.
            entity.m_20242_(true);
            if (entity instanceof Mob mob) {
                mob.m_21557_(true); // NoAI
            }
            freezeEntity(entity);

            // Stored only after construction and setup succeed, keyed by id.
            entityCache.put(info.id, entity);
            return entity;
        } catch (Exception e) {
            JJKMenu.LOGGER.error("Failed to instantiate entity: " + info.name, e);
            return null;
        }
    }

    /**
     * Resets position, motion and animation state of the given entity and
     * stops its GeckoLib animations for rendering in the GUI.
     */
    private void freezeEntity(LivingEntity entity) {
        // Reset position, motion and animation counters
        entity.m_6034_(0, 0, 0);
        // Called on every preview frame before rendering, so these zeros are restored even if the
        // entity changed them since the last frame.
        entity.f_19854_ = 0;
        entity.f_19855_ = 0;
        entity.f_19856_ = 0;
        entity.m_20334_(0, 0, 0);
        entity.m_146926_(0.0f);
        entity.f_19860_ = 0.0f;
        entity.f_20916_ = 0;
        entity.f_20919_ = 0;
        entity.f_19787_ = 0;
        entity.f_19867_ = 0;
        entity.f_20921_ = 0.0f;
        entity.f_20920_ = 0.0f;
        entity.f_19797_ = 0;

        // Kept in its own try so that a failure here does not skip the GeckoLib step below.
        try {
            entity.f_20911_ = false;
            entity.f_20913_ = 0;
        } catch (Exception ignored) {
        }

        // GeckoLib / GeoAnimatableManager safe-freeze
        // Use reflection to stop animations without crashing
        try {
            // Attempt to clear the animation controllers via GeckoLib's default system
            Class<?> geoEntityClass = Class.forName("software.bernie.geckolib.animatable.GeoEntity");
            // Looked up by name so the code also runs without GeckoLib; the chain is entity,
            // animation cache, manager for this entity's id, map of controllers, and any missing
            // method or null result ends the walk quietly.
            if (geoEntityClass.isInstance(entity)) {
                // Find and reset the animation cache
                Method getCacheMethod = null;
                // getMethods lists only public methods, inherited ones included; the first
                // zero-argument match is used.
                for (Method m : entity.getClass().getMethods()) {
                    if (m.getName().equals("getAnimatableInstanceCache") && m.getParameterCount() == 0) {
                        getCacheMethod = m;
                        break;
                    }
                }
                if (getCacheMethod != null) {
                    Object cache = getCacheMethod.invoke(entity);
                    if (cache != null) {
                        // Get the manager for this entity's id and stop all controllers
                        Method getManagerMethod = null;
                        for (Method m : cache.getClass().getMethods()) {
                            // Matched by name alone, taking the first method found; it is then
                            // called with the entity id as its only argument.
                            if (m.getName().equals("getManagerForId")) {
                                getManagerMethod = m;
                                break;
                            }
                        }
                        if (getManagerMethod != null) {
                            Object manager = getManagerMethod.invoke(cache, entity.m_19879_());
                            if (manager != null) {
                                // Stop all animation controllers
                                Method getControllersMethod = null;
                                for (Method m : manager.getClass().getMethods()) {
                                    if (m.getName().equals("getAnimationControllers")) {
                                        getControllersMethod = m;
                                        break;
                                    }
                                }
                                if (getControllersMethod != null) {
                                    Object controllers = getControllersMethod.invoke(manager);
                                    // Only a Map result is walked; each controller gets
                                    // forceAnimationReset and then stop, each tried on its own so
                                    // that a missing method does not skip the other.
                                    if (controllers instanceof Map<?, ?> controllerMap) {
                                        for (Object ctrl : controllerMap.values()) {
                                            try {
                                                Method resetMethod = ctrl.getClass().getMethod("forceAnimationReset");
                                                resetMethod.invoke(ctrl);
                                            } catch (Exception ignored) {}
                                            try {
                                                Method stopMethod = ctrl.getClass().getMethod("stop");
                                                stopMethod.invoke(ctrl);
                                            } catch (Exception ignored) {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ClassNotFoundException ignored) {
            // GeckoLib not loaded, no GeoEntity to freeze
        } catch (Exception e) {
            // A ClassNotFoundException means GeckoLib is absent and is ignored; any other
            // reflection failure is only logged at debug level, and the preview still renders.
            JJKMenu.LOGGER.debug("GeckoLib freeze failed for {}: {}", entity.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Returns the shared static JJKDummyPlayer, creating it from the client level and the local
     * player's profile when it is missing or when the level has changed, for example after joining
     * another world. Returns null without a local player or level; the skin and equipment are
     * applied again on every call.
     */
    private static JJKDummyPlayer getDummyPlayer(ResourceLocation skinLoc) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return null;
        if (dummyPlayer == null || dummyPlayer.m_9236_() != mc.f_91073_) {
            dummyPlayer = new JJKDummyPlayer(mc.f_91073_, mc.f_91074_.m_36316_());
        }
        
        try {
            // With a character skin every equipment slot is emptied so armour does not cover the
            // skin; without one, the local player's skin and every slot are copied, so the preview
            // looks like the player.
            if (skinLoc != null) {
                dummyPlayer.setSkinLocation(skinLoc);
                // Clear armor to prevent it from rendering
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    dummyPlayer.m_8061_(slot, ItemStack.f_41583_);
                }
            } else {
                dummyPlayer.setSkinLocation(mc.f_91074_.m_108560_());
                // Copy the local player's equipment
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    dummyPlayer.m_8061_(slot, mc.f_91074_.m_6844_(slot));
                }
            }
            
            // Model name, position and a facing of 180 are set on every call; renderFallbackPlayer
            // then overwrites the yaw with its swinging angle.
            dummyPlayer.setModelName(mc.f_91074_.m_108564_());
            dummyPlayer.m_20359_(mc.f_91074_); // Copy the local player's position
            dummyPlayer.m_146926_(0.0f);
            dummyPlayer.m_146922_(180.0f);
            dummyPlayer.f_19859_ = 180.0f;
            dummyPlayer.f_20883_ = 180.0f;
            dummyPlayer.f_20885_ = 180.0f;
            dummyPlayer.f_20886_ = 180.0f;
        } catch (Exception ignored) {
        }
        // Any failure while applying the look is ignored, and the player is returned as it stands.
        return dummyPlayer;
    }
}
