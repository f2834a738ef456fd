// Stand-in for the game and its mod loader: one short session with the mod, printing what the player sees and hears.
package example;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.thermalvision.ThermalVisionMod;
import com.yourname.thermalvision.client.ClientThermalVisionState;
import com.yourname.thermalvision.registry.ModItems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.joml.Quaternionf;

/**
 * Drives the mod without the game or its loader: it builds the mod and its client subscribers by
 * reflection, then posts tick and render events by hand, so the mod sees only the events posted
 * here.
 */
public final class ThermalVisionExample {
    public static final BlockState STONE = new BlockState(false, false, true, new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)));
    private static List<KeyMapping> keys;

    private ThermalVisionExample() { }

    /** What the loader does on a client, once: builds the @Mod class, puts each @Mod.EventBusSubscriber class
     *  on its bus, then asks for key mappings. Returns them. */
    public static synchronized List<KeyMapping> load() throws Exception {
        if (keys != null) { return keys; }
        Path root = Path.of(ThermalVisionMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(ThermalVisionMod.class.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length())));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) { type.getConstructor().newInstance(); }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        return keys = event.mappings;
    }

    /** A client level holding the local player, and that player's ServerPlayer wearing the given helmet. */
    public static ServerPlayer join(ItemStack helmet) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = place(new LocalPlayer(minecraft.f_91073_), 0, 0);
        minecraft.serverPlayer = new ServerPlayer(new Level(false));
        minecraft.serverPlayer.m_8061_(EquipmentSlot.HEAD, helmet);
        return minecraft.serverPlayer;
    }

    /** Puts an entity into the client level at (x, 64, z). */
    public static <T extends Entity> T place(T entity, double x, double z) {
        entity.m_6034_(x, 64, z);
        entity.m_8119_();
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    /** One game tick: the client's, then the server's for its player. */
    public static void tick(ServerPlayer player) {
        // Client-level entities tick here before the START phase is posted, whereas the game posts
        // START first and ticks its entities between START and END.
        Minecraft.m_91087_().f_91073_.entities.forEach(Entity::m_8119_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** One frame: the HUD after the hotbar, then the world after entities, seen from the local player's eyes. */
    public static GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics();
        // Only the hotbar's Post event fires, so handlers for other overlays, or for a Pre phase,
        // never run here.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), graphics));
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        Camera camera = new Camera(new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()), new Quaternionf());
        // Only the AFTER_ENTITIES stage is posted, with a fresh pose stack, an identity rotation
        // and a partial tick fixed at 1, where the game passes the current view and a fraction
        // from 0 to 1.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), camera, 1.0F));
        return graphics;
    }

    public static void main(String[] args) throws Exception {
        KeyMapping toggle = load().get(0);
        ServerPlayer player = join(new ItemStack(ModItems.THERMAL_GOGGLES.get()));
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        place(new Monster(new EntityType(MobCategory.MONSTER, 0.6F, 1.95F), level), 8, 0);
        place(new Animal(new EntityType(MobCategory.CREATURE, 0.9F, 1.4F), level), 0, 8);
        place(new AbstractVillager(new EntityType(MobCategory.MISC, 0.6F, 1.95F), level), -8, 0);
        place(new Player(level), 0, -8);
        level.m_46597_(new BlockPos(-2, 65, 0), STONE);
        System.out.println("Zombie east, cow south, villager west behind a stone block, another player north.");
        report("loaded", player);
        toggle.click();
        tick(player);
        report("pressed " + toggle.name + ", one tick", player);
        for (int i = 1; i < 40; i++) { tick(player); }
        report("40 ticks", player);
        GuiGraphics hud = frame();
        System.out.println("HUD: " + hud.fills.size() + " fills; strings " + hud.strings);
        for (BufferUploader.Draw draw : BufferUploader.DRAWS) {
            System.out.println("world pass " + draw.texture() + ": " + draw.quads() + " quads");
            for (int q = 0; q < draw.vertices().size(); q += 4) {
                float[] v = draw.vertices().get(q);
                System.out.printf("  quad %d rgba %.2f %.2f %.2f %.2f%n", q / 4 + 1, v[3], v[4], v[5], v[6]);
            }
        }
        toggle.click();
        tick(player);
        report("pressed again, one tick", player);
    }

    private static void report(String step, ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        System.out.printf("%s: client active=%b, %d ticks left; played %s; looping %s; server sounds %s; messages %s%n", step,
                ClientThermalVisionState.isActive(), ClientThermalVisionState.remainingTicks(),
                minecraft.soundManager.played.stream().map(s -> ((SimpleSoundInstance) s).location).toList(),
                minecraft.soundManager.playing.stream().map(s -> ((SimpleSoundInstance) s).location).toList(),
                player.m_9236_().sounds.stream().map(s -> s.m_11660_()).toList(), player.messages.stream().map(m -> m.getString()).toList());
    }
}
