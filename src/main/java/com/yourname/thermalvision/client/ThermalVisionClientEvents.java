package com.yourname.thermalvision.client;

import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.network.ToggleThermalVisionC2SPacket;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only Forge bus events: the toggle key, the client countdown and both render hooks.
 */
@Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ThermalVisionClientEvents {
    public static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.thermal_vision.toggle",
            GLFW.GLFW_KEY_V,
            "key.categories.thermal_vision");

    private ThermalVisionClientEvents() {
    }

    /**
     * Each press sends its own toggle, so two presses within one tick turn it on and off again. The
     * server decides, and answers with the new state.
     */
    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        ClientThermalVisionState.tick();
        while (TOGGLE_KEY.m_90859_()) {
            ModNetworking.sendToServer(new ToggleThermalVisionC2SPacket());
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(final RenderGuiOverlayEvent.Post event) {
        ThermalVisionHudOverlay.render(event);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(final RenderLevelStageEvent event) {
        ThermalVisionWorldRenderer.render(event);
    }

    /**
     * Key mappings are registered on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBusEvents {
        private ModBusEvents() {
        }

        @SubscribeEvent
        public static void onRegisterKeyMappings(final RegisterKeyMappingsEvent event) {
            event.register(TOGGLE_KEY);
        }
    }
}
