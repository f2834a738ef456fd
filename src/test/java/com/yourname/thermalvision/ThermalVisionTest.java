/*
 * Drives the mod end to end through the example loader. Each test presses the toggle key or runs
 * ticks for the joined server player, then checks the server state, the client copy, sounds, chat
 * messages or recorded draws. load gives every test a fresh key mapping and a player wearing a new
 * pair of goggles. reset clears the static state shared between tests, so no test leaks into the
 * next.
 */
package com.yourname.thermalvision;

import static example.ThermalVisionExample.STONE;
import static example.ThermalVisionExample.frame;
import static example.ThermalVisionExample.join;
import static example.ThermalVisionExample.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.yourname.thermalvision.client.ClientThermalVisionState;
import com.yourname.thermalvision.client.ThermalTargetClassifier;
import com.yourname.thermalvision.client.ThermalTargetStyle;
import com.yourname.thermalvision.client.ThermalVisionClientSounds;
import com.yourname.thermalvision.common.ServerThermalVisionStates;
import com.yourname.thermalvision.common.ThermalVisionAccess;
import com.yourname.thermalvision.common.ThermalVisionConfig;
import com.yourname.thermalvision.common.ThermalVisionState;
import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;
import com.yourname.thermalvision.network.SetThermalVisionS2CPacket;
import com.yourname.thermalvision.registry.ModItems;
import com.yourname.thermalvision.registry.ModSounds;
import example.ThermalVisionExample;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test plays the game's part through the example's loader, on the stand-in in stubs/. */
class ThermalVisionTest {
    /**
     * The mob categories decide the classifier results below: MONSTER reads as hostile and
     * CREATURE as passive.
     */
    private static final EntityType ZOMBIE = new EntityType(MobCategory.MONSTER, 0.6F, 1.95F);
    private static final EntityType COW = new EntityType(MobCategory.CREATURE, 0.9F, 1.4F);
    private final Minecraft minecraft = Minecraft.m_91087_();
    private KeyMapping toggleKey;
    private ServerPlayer player;

    @BeforeEach
    void load() throws Exception {
        // The first key mapping the loader returns is used as the toggle key.
        toggleKey = ThermalVisionExample.load().get(0);
        player = join(new ItemStack(ModItems.THERMAL_GOGGLES.get()));
    }

    @AfterEach
    void reset() {
        // Logging out drops this player's stored server state, as logoutDropsTheStoredState
        // checks.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        ClientThermalVisionState.set(false, 0, 0);
        // The loop is stopped before a new SoundManager replaces the old one, so the static loop
        // field never points at a sound owned by the old manager.
        ThermalVisionClientSounds.stopLoop();
        minecraft.soundManager = new SoundManager();
        // Restores first person, because onlyLivingVisibleTargetsWithinRangeAreDrawn switches the
        // camera.
        minecraft.f_91066_.cameraType = CameraType.FIRST_PERSON;
        BufferUploader.DRAWS.clear();
    }

    /**
     * One click followed by one tick, in which the client tick drains the click and sends exactly
     * one toggle packet.
     */
    private void press() {
        toggleKey.click();
        ThermalVisionExample.tick(player);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            ThermalVisionExample.tick(player);
        }
    }

    private static List<String> sounds(List<?> instances) {
        // Each sound is reduced to its location path, such as "thermal_vision_loop", so lists
        // compare by name.
        return instances.stream().map(sound -> ((SimpleSoundInstance) sound).location.path()).toList();
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void toggleOnStoresActiveStateAndStartsSounds() {
        press();
        assertTrue(ServerThermalVisionStates.get(player).active());
        assertTrue(ClientThermalVisionState.isActive());
        // The on sound is played before the loop, and afterwards only the loop is still playing.
        assertEquals(List.of("thermal_vision_on", "thermal_vision_loop"), sounds(minecraft.soundManager.played));
        assertEquals(List.of("thermal_vision_loop"), sounds(minecraft.soundManager.playing));
    }

    @Test
    void toggleWithoutGogglesIsDeniedAndTheClientTold() {
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // The client is marked active first, so the final assert shows that the server's denial
        // reply overwrote it.
        ClientThermalVisionState.set(true, 500, 0);
        press();
        assertFalse(ServerThermalVisionStates.get(player).active());
        assertEquals(List.of("message.thermal_vision.goggles_unavailable"), messages());
        assertFalse(ClientThermalVisionState.isActive());
    }

    @Test
    void secondPressTurnsOffKeepingTicksAndStopsLoop() {
        press();
        press();
        // Exactly one use tick is spent across the two presses, and turning off keeps that count
        // instead of resetting it.
        assertEquals(new ThermalVisionState(false, ThermalVisionConfig.TOTAL_USE_TICKS - 1, 0), ServerThermalVisionStates.get(player));
        assertFalse(ClientThermalVisionState.isActive());
        assertEquals(List.of(), minecraft.soundManager.playing);
    }

    @Test
    void serverDrainsResyncsEveryTwentyTicksAndDepletes() {
        ItemStack goggles = ThermalVisionAccess.getThermalHelmet(player);
        while (ThermalImagerAccessoryItem.consumeThermalUseTick(goggles) > 25) {
            // leaves a pair with 25 use ticks
        }
        press();
        // The tick in which the press happens already spends one tick, 25 to 24.
        assertEquals(24, ThermalVisionAccess.getRemainingUseTicks(player));
        // A client value far from the server's shows when a resync overwrites it.
        ClientThermalVisionState.set(true, 500, 0);
        ticks(18);
        // With no resync yet, the client counts down on its own: 500 - 18 = 482.
        assertEquals(482, ClientThermalVisionState.remainingTicks());
        ticks(1);
        // The 19th tick after the press is the 20th active server tick. The resync replaces the
        // client's 481 with the stack's 25 - 20 = 5.
        assertEquals(5, ClientThermalVisionState.remainingTicks());
        ClientThermalVisionState.set(true, 500, 0);
        ticks(5);
        // Five more ticks spend the last 5. The server turns off with 0 left, plays the break
        // sound in the level and sends the depleted message.
        assertEquals(new ThermalVisionState(false, 0, 0), ServerThermalVisionStates.get(player));
        assertEquals(List.of(ModSounds.THERMAL_GOGGLES_BREAK.get()), player.m_9236_().sounds);
        assertEquals(List.of("message.thermal_vision.goggles_depleted"), messages());
        assertFalse(ClientThermalVisionState.isActive());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.THERMAL_GOGGLES.get()));
        press();
        // A fresh pair switches on even though the stored state holds 0 ticks, because the check
        // reads the stack being worn.
        assertTrue(ServerThermalVisionStates.get(player).active());
    }

    @Test
    void takingGogglesOffDisablesOnNextTick() {
        press();
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // The server notices the empty head slot on its next tick and pushes the inactive state to
        // the client.
        ticks(1);
        assertFalse(ServerThermalVisionStates.get(player).active());
        assertFalse(ClientThermalVisionState.isActive());
    }

    @Test
    void destroyedGogglesDisableWithNoTicksLeft() {
        press();
        // The destroy event alone, with no tick, zeroes the stored ticks, plays the break sound
        // and turns the client off.
        MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, ThermalVisionAccess.getThermalHelmet(player)));
        assertEquals(new ThermalVisionState(false, 0, 0), ServerThermalVisionStates.get(player));
        assertEquals(List.of(ModSounds.THERMAL_GOGGLES_BREAK.get()), player.m_9236_().sounds);
        assertFalse(ClientThermalVisionState.isActive());
    }

    @Test
    void logoutDropsTheStoredState() {
        press();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Once the entry is dropped, get still returns a state, and that state is inactive.
        assertFalse(ServerThermalVisionStates.get(player).active());
    }

    @Test
    void clientCountsDownAndStopsTheLoopAtZero() {
        ClientThermalVisionState.set(true, 2, 0);
        ticks(1);
        assertEquals(1, ClientThermalVisionState.remainingTicks());
        // The tick both counts down and starts the loop; setting the state alone starts no sound.
        assertEquals(List.of("thermal_vision_loop"), sounds(minecraft.soundManager.playing));
        ticks(1);
        assertFalse(ClientThermalVisionState.isActive());
        // Reaching 0 on the client turns it off and stops the loop, with no word from the server.
        assertEquals(List.of(), minecraft.soundManager.playing);
    }

    private static GuiGraphics hud(VanillaGuiOverlay overlay) {
        GuiGraphics graphics = new GuiGraphics();
        // Only the Post phase of one named overlay is posted, so a test can see which overlay the
        // HUD draws after.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay.type(), graphics));
        return graphics;
    }

    @Test
    void hudDrawsVisorAndStatusAfterTheHotbarOnlyWhileActive() {
        assertTrue(hud(VanillaGuiOverlay.HOTBAR).fills.isEmpty());
        ClientThermalVisionState.set(true, 21, 0);
        // The chat panel overlay draws nothing, even while active, so the HUD reacts only to the
        // hotbar overlay.
        assertTrue(hud(VanillaGuiOverlay.CHAT_PANEL).fills.isEmpty());
        GuiGraphics graphics = hud(VanillaGuiOverlay.HOTBAR);
        assertFalse(graphics.fills.isEmpty());
        // 21 ticks show as 2s, so seconds round up: 21 / 20 = 1.05 becomes 2.
        assertEquals(List.of("THERMAL", "USE 2s", "6 chunks"), graphics.strings);
    }

    /** Draws a frame and returns how many aura quads it drew. */
    private static int auraQuads() {
        BufferUploader.DRAWS.clear();
        frame();
        // The aura is the first draw of a frame. No draws means no target was found.
        return BufferUploader.DRAWS.isEmpty() ? 0 : BufferUploader.DRAWS.get(0).quads();
    }

    @Test
    void worldDrawsAuraAndOutlineInEachClassColour() {
        place(new Monster(ZOMBIE, minecraft.f_91073_), 8, 0);
        place(new Animal(COW, minecraft.f_91073_), 0, 8);
        // While inactive, the placed mobs produce no draws.
        assertEquals(0, auraQuads());
        ClientThermalVisionState.set(true, 100, 0);
        frame();
        BufferUploader.Draw aura = BufferUploader.DRAWS.get(0);
        BufferUploader.Draw outline = BufferUploader.DRAWS.get(1);
        assertEquals("textures/effect/heat_aura.png", aura.texture().path());
        assertEquals("textures/effect/heat_outline.png", outline.texture().path());
        // Two targets give 5 aura quads and 2 outline quads each.
        assertEquals(10, aura.quads());
        assertEquals(4, outline.quads());
        for (int quad = 0; quad < 2; quad++) {
            ThermalTargetStyle style = quad == 0 ? ThermalTargetStyle.HOSTILE : ThermalTargetStyle.PASSIVE;
            // Each target's aura takes 5 quads of 4 vertices, so target n starts at vertex 20n,
            // and indices 3 to 5 hold its red, green and blue. The zombie is placed first and
            // comes first.
            float[] vertex = aura.vertices().get(quad * 20);
            assertEquals(List.of(style.red(), style.green(), style.blue()), List.of(vertex[3], vertex[4], vertex[5]));
        }
    }

    @Test
    void classifierPutsPlayersFirstThenHostileVillagerPassive() {
        EntityType villager = new EntityType(MobCategory.MISC, 0.6F, 1.95F);
        Player hostilePlayer = new Player(minecraft.f_91073_) {
            @Override
            public EntityType m_6095_() {
                return ZOMBIE;
            }
        };
        // A player whose type is the hostile ZOMBIE still classes as PLAYER, so the player check
        // comes before the hostile check.
        assertEquals(ThermalTargetStyle.PLAYER, ThermalTargetClassifier.classify(hostilePlayer));
        assertEquals(ThermalTargetStyle.HOSTILE, ThermalTargetClassifier.classify(new AbstractVillager(ZOMBIE, null)));
        // The same villager class is hostile with a MONSTER type and VILLAGER with a CREATURE
        // type, so hostility is checked before the villager class.
        assertEquals(ThermalTargetStyle.VILLAGER, ThermalTargetClassifier.classify(new AbstractVillager(COW, null)));
        assertEquals(ThermalTargetStyle.PASSIVE, ThermalTargetClassifier.classify(new LivingEntity(COW, null)));
        // An Animal is passive even with a MISC type, while a plain living entity with MISC falls
        // through to OTHER.
        assertEquals(ThermalTargetStyle.PASSIVE, ThermalTargetClassifier.classify(new Animal(villager, null)));
        assertEquals(ThermalTargetStyle.OTHER, ThermalTargetClassifier.classify(new LivingEntity(villager, null)));
    }

    @Test
    void onlyLivingVisibleTargetsWithinRangeAreDrawn() {
        ClientThermalVisionState.set(true, 100, 0);
        // With no other entity and a first-person camera, nothing is drawn, so the player's own
        // body is not a target.
        assertEquals(0, auraQuads());
        minecraft.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        // In third person the player's own body becomes the one target, giving 5 quads.
        assertEquals(5, auraQuads());
        minecraft.f_91066_.cameraType = CameraType.FIRST_PERSON;
        Player other = place(new Player(minecraft.f_91073_), 95, 0);
        // Back in first person, the 5 quads now belong to the other player.
        assertEquals(5, auraQuads());
        other.health = 0;
        // A dead target, and each of the next three cases (removed, invisible, spectator), draws
        // nothing.
        assertEquals(0, auraQuads());
        other.health = 20;
        other.removed = true;
        assertEquals(0, auraQuads());
        other.removed = false;
        other.invisible = true;
        assertEquals(0, auraQuads());
        other.invisible = false;
        other.spectator = true;
        assertEquals(0, auraQuads());
        other.spectator = false;
        other.m_6034_(96.5, 64, 0);
        // Moving the other player to x 96.5 puts it out of range, while its placed spot was
        // inside.
        assertEquals(0, auraQuads());
    }

    @Test
    void onlyAFullSolidBlockBetweenHidesATarget() {
        ClientThermalVisionState.set(true, 100, 0);
        place(new Monster(ZOMBIE, minecraft.f_91073_), 8, 0);
        VoxelShape full = STONE.shape();
        BlockPos between = new BlockPos(2, 65, 0);
        minecraft.f_91073_.m_46597_(between, STONE);
        // Stone in between hides the zombie.
        assertEquals(0, auraQuads());
        for (BlockState clear : List.of(BlockState.AIR, new BlockState(false, true, true, full), new BlockState(false, false, false, full),
                new BlockState(false, false, true, new VoxelShape(new AABB(0, 0, 0, 1, 0.5, 1))))) {
            minecraft.f_91073_.m_46597_(between, clear);
            assertEquals(5, auraQuads());
        }
        minecraft.f_91073_.m_46597_(new BlockPos(8, 64, 0), STONE);
        // A stone at (8, 64, 0) does not count as lying in between, and the target stays visible.
        assertEquals(5, auraQuads());
    }

    @Test
    void stateClampsNegativeTicksAndFoldsActiveWithNone() {
        // Negative tick counts clamp to 0, so the record equals the all-zero state.
        assertEquals(new ThermalVisionState(false, 0, 0), new ThermalVisionState(false, -5, -3));
        assertFalse(new ThermalVisionState(false, 0, 4).withActive(true).active());
        ClientThermalVisionState.set(true, 0, -2);
        assertFalse(ClientThermalVisionState.isActive());
        assertEquals(0, ClientThermalVisionState.cooldownTicks());
        // An active state with 0 remaining folds to inactive, so no sound is played.
        assertEquals(List.of(), minecraft.soundManager.played);
    }

    @Test
    void statePacketReadsBackWhatItWrote() {
        SetThermalVisionS2CPacket packet = new SetThermalVisionS2CPacket(true, 1200, 7);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        SetThermalVisionS2CPacket.encode(packet, buffer);
        // Record equality compares all three fields, so any field that is dropped or swapped fails
        // this test.
        assertEquals(packet, SetThermalVisionS2CPacket.decode(buffer));
    }
}
