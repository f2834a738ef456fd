/*
 * Draws glowing heat silhouettes for nearby living entities while thermal vision is active, in the
 * render stage after entities. render collects targets within the configured range. It then
 * switches to additive blending with depth testing and culling off, shifts the pose stack into
 * camera-relative space, and runs an aura pass followed by an outline pass. Each pass batches
 * quads for every target into one buffer under its own texture and uploads it as one draw. For
 * each target, a voxel walk to three points on its body decides whether full solid blocks hide it.
 * Visible targets get camera-facing billboards, plus a flat ground glow in the aura pass, coloured
 * by ThermalTargetClassifier.
 */
package com.yourname.thermalvision.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.yourname.thermalvision.common.ThermalVisionConfig;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ThermalVisionWorldRenderer {
    private static final ResourceLocation HEAT_AURA_TEXTURE = new ResourceLocation(
            "thermal_vision",
            "textures/effect/heat_aura.png");
    private static final ResourceLocation HEAT_OUTLINE_TEXTURE = new ResourceLocation(
            "thermal_vision",
            "textures/effect/heat_outline.png");

    private ThermalVisionWorldRenderer() {
    }

    public static void render(RenderLevelStageEvent event) {
        if (!ClientThermalVisionState.isActive()) {
            return;
        }
        // The level stage event fires once for each of several stages; only AFTER_ENTITIES draws
        // here.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        LocalPlayer player = minecraft.f_91074_;
        if (level == null || player == null) {
            return;
        }

        List<LivingEntity> targets = getTargets(level, player);
        // Returning before applyThermalRenderState means the render state is left untouched on
        // frames with no targets.
        if (targets.isEmpty()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Camera camera = event.getCamera();
        Vec3 cameraPosition = camera.m_90583_();

        // With blend factors SRC_ALPHA and ONE, each quad adds light to what is behind it. Depth
        // test and depth writes are off, so the glow shows through geometry; this is why
        // hasThermalLineOfSight decides which targets are hidden. Culling is off so quads show
        // whichever way they are wound.
        applyThermalRenderState();

        poseStack.m_85836_();
        // Translating by the negated camera position lets vertices be written in world coordinates
        // while still rendering relative to the camera. The pop after both passes must stay paired
        // with this push.
        poseStack.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);

        renderAuraPass(level, poseStack, targets, camera, event.getPartialTick());
        renderOutlinePass(level, poseStack, targets, camera, event.getPartialTick());

        poseStack.m_85849_();
        restoreRenderState();
    }

    private static void renderAuraPass(
            ClientLevel level,
            PoseStack poseStack,
            List<LivingEntity> targets,
            Camera camera,
            float partialTick) {
        // Both passes take the same Tesselator builder, so a pass must end and upload its batch
        // before the next pass begins the builder again.
        RenderSystem.setShaderTexture(0, HEAT_AURA_TEXTURE);
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        // addThermalVertex writes position, colour, texture coordinates and a light value in that
        // order, so the format named here has to list the same elements.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
        for (LivingEntity target : targets) {
            renderTargetAura(level, poseStack, builder, target, camera, partialTick);
        }
        BufferUploader.m_231202_(builder.m_231175_());
    }

    private static void renderOutlinePass(
            ClientLevel level,
            PoseStack poseStack,
            List<LivingEntity> targets,
            Camera camera,
            float partialTick) {
        RenderSystem.setShaderTexture(0, HEAT_OUTLINE_TEXTURE);
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
        for (LivingEntity target : targets) {
            renderTargetOutline(level, poseStack, builder, target, camera, partialTick);
        }
        BufferUploader.m_231202_(builder.m_231175_());
    }

    private static void applyThermalRenderState() {
        RenderSystem.setShader(GameRenderer::m_172835_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
    }

    /**
     * Undoes applyThermalRenderState by turning depth writes, depth test and culling back on and
     * returning blending to its default function.
     */
    private static void restoreRenderState() {
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private static List<LivingEntity> getTargets(ClientLevel level, Player localPlayer) {
        // The filter compares squared distances against range * range, so no square root is taken
        // per entity. For example, a range of 16 blocks is tested against 256.
        double range = ThermalVisionConfig.DEFAULT_RANGE_BLOCKS;
        AABB searchArea = localPlayer.m_20191_().m_82400_(range);
        return level.m_6443_(
                LivingEntity.class,
                searchArea,
                entity -> isValidTarget(entity, localPlayer, range * range));
    }

    private static boolean isValidTarget(LivingEntity entity, Player localPlayer, double maxDistanceSqr) {
        // The local player is left out only when this check on the options passes; otherwise the
        // viewer's own body is a target as well.
        if (entity == localPlayer && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
            return false;
        }
        if (!entity.m_6084_() || entity.m_213877_()) {
            return false;
        }
        if (entity.m_20145_()) {
            return false;
        }
        if (entity instanceof Player player && player.m_5833_()) {
            return false;
        }

        return entity.m_20280_(localPlayer) <= maxDistanceSqr;
    }

    private static void renderTargetAura(
            ClientLevel level,
            PoseStack poseStack,
            BufferBuilder builder,
            LivingEntity entity,
            Camera camera,
            float partialTick) {
        // Both passes repeat the same interpolated box, line-of-sight test and classification, so
        // a target hidden by blocks gets neither an aura nor an outline.
        AABB bodyBox = interpolatedBox(entity, partialTick);
        if (!hasThermalLineOfSight(level, camera.m_90583_(), bodyBox)) {
            return;
        }

        ThermalTargetStyle style = ThermalTargetClassifier.classify(entity);
        Vec3 center = bodyBox.m_82399_();

        // height is at least 0.7, and width, the larger of two box extents, is at least 0.45, so
        // small entities still get a visible glow.
        double height = Math.max(bodyBox.m_82376_(), 0.7);
        double width = Math.max(Math.max(bodyBox.m_82362_(), bodyBox.m_82385_()), 0.45);
        // pulse changes with the entity's tick counter plus partialTick and scales only the outer
        // aura.
        float pulse = 0.9f + 0.1f * Mth.m_14031_((entity.f_19797_ + partialTick) * 0.22f);
        // The layers are stacked up the body: outer aura centred at 0.52 of the height, body glow
        // at 0.56, hotspot at 0.7 and head glow at 0.9. For a box 1.8 tall with its bottom at y
        // 64, the head glow is centred at 64 + 1.62 = 65.62.
        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_, bodyBox.f_82289_ + height * 0.52,
                center.f_82481_,
                (float) width * ThermalVisionConfig.OUTER_AURA_WIDTH_SCALE * pulse,
                (float) height * ThermalVisionConfig.OUTER_AURA_HEIGHT_SCALE * pulse,
                style.red(), style.green(), style.blue(), ThermalVisionConfig.OUTER_AURA_ALPHA);
        // The body glow brightens the style colour: red is fixed at 1, and green and blue are
        // raised by 0.28 and 0.08 and clamped to 1. HOSTILE green 0.12 becomes 0.40.
        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_,
                bodyBox.f_82289_ + height * 0.56,
                center.f_82481_,
                (float) width * ThermalVisionConfig.BODY_GLOW_WIDTH_SCALE,
                (float) height * ThermalVisionConfig.BODY_GLOW_HEIGHT_SCALE,
                1.0f,
                Mth.m_14036_(style.green() + 0.28f, 0.0f, 1.0f),
                Mth.m_14036_(style.blue() + 0.08f, 0.0f, 1.0f), ThermalVisionConfig.BODY_GLOW_ALPHA);
        // The hotspot and head glow use fixed colours whatever the target's style.
        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_,
                bodyBox.f_82289_ + height * 0.7,
                center.f_82481_,
                (float) width * ThermalVisionConfig.HOTSPOT_WIDTH_SCALE,
                (float) height * ThermalVisionConfig.HOTSPOT_HEIGHT_SCALE,
                1.0f,
                0.92f,
                0.34f, ThermalVisionConfig.HOTSPOT_ALPHA);
        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_,
                bodyBox.f_82289_ + height * 0.9,
                center.f_82481_,
                (float) width * ThermalVisionConfig.HEAD_GLOW_WIDTH_SCALE,
                (float) height * ThermalVisionConfig.HEAD_GLOW_HEIGHT_SCALE,
                1.0f,
                1.0f,
                0.78f, ThermalVisionConfig.HEAD_GLOW_ALPHA);
        // The ground glow is a flat square lifted 0.035 above the box bottom, sized from width
        // alone and tinted with the unchanged style colour.
        renderHorizontalGlow(poseStack, builder, center.f_82479_, bodyBox.f_82289_ + 0.035,
                center.f_82481_,
                (float) width * ThermalVisionConfig.GROUND_GLOW_SCALE,
                style.red(), style.green(), style.blue(), ThermalVisionConfig.GROUND_GLOW_ALPHA);
    }

    private static void renderTargetOutline(
            ClientLevel level,
            PoseStack poseStack,
            BufferBuilder builder,
            LivingEntity entity,
            Camera camera,
            float partialTick) {
        AABB bodyBox = interpolatedBox(entity, partialTick);
        if (!hasThermalLineOfSight(level, camera.m_90583_(), bodyBox)) {
            return;
        }

        ThermalTargetStyle style = ThermalTargetClassifier.classify(entity);
        Vec3 center = bodyBox.m_82399_();

        double height = Math.max(bodyBox.m_82376_(), 0.7);
        double width = Math.max(Math.max(bodyBox.m_82362_(), bodyBox.m_82385_()), 0.45);
        // Outline colours are the style colour raised by 0.22 per channel and clamped, so PASSIVE
        // (1.0, 0.72, 0.08) becomes (1.0, 0.94, 0.30).
        float red = Mth.m_14036_(style.red() + 0.22f, 0.0f, 1.0f);
        float green = Mth.m_14036_(style.green() + 0.22f, 0.0f, 1.0f);
        float blue = Mth.m_14036_(style.blue() + 0.22f, 0.0f, 1.0f);

        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_, bodyBox.f_82289_ + height * 0.50,
                center.f_82481_,
                (float) width * ThermalVisionConfig.BODY_OUTLINE_WIDTH_SCALE,
                (float) height * ThermalVisionConfig.BODY_OUTLINE_HEIGHT_SCALE,
                red, green, blue, ThermalVisionConfig.BODY_OUTLINE_ALPHA);
        // The head outline sits at 0.88 of the height and uses a fixed colour rather than the
        // style's.
        renderCameraBillboard(poseStack, builder, camera.m_253121_(), center.f_82479_, bodyBox.f_82289_ + height * 0.88,
                center.f_82481_,
                (float) width * ThermalVisionConfig.HEAD_OUTLINE_WIDTH_SCALE,
                (float) height * ThermalVisionConfig.HEAD_OUTLINE_HEIGHT_SCALE,
                1.0f, 0.95f, 0.62f, ThermalVisionConfig.HEAD_OUTLINE_ALPHA);
    }

    /**
     * A target counts as visible if a clear line reaches any of three points on its vertical
     * centre line, at 50%, 86% and 18% of its height. The || chain stops at the first clear line,
     * so the mid-body point is tried first.
     */
    private static boolean hasThermalLineOfSight(ClientLevel level, Vec3 cameraPosition, AABB bodyBox) {
        Vec3 center = bodyBox.m_82399_();
        double height = Math.max(bodyBox.m_82376_(), 0.7);

        return hasUnblockedThermalLine(level, cameraPosition,
                new Vec3(center.f_82479_, bodyBox.f_82289_ + height * 0.50, center.f_82481_))
                || hasUnblockedThermalLine(level, cameraPosition,
                        new Vec3(center.f_82479_, bodyBox.f_82289_ + height * 0.86, center.f_82481_))
                || hasUnblockedThermalLine(level, cameraPosition,
                        new Vec3(center.f_82479_, bodyBox.f_82289_ + height * 0.18, center.f_82481_));
    }

    // Walks the block grid cell by cell from start to end and reports whether a solid full block is in the way.
    private static boolean hasUnblockedThermalLine(ClientLevel level, Vec3 start, Vec3 end) {
        Vec3 delta = end.m_82546_(start);
        double distance = delta.m_82553_();
        // Start and end almost coincide, for example when the camera is at the target point. This
        // counts as visible and keeps the division below away from a zero length.
        if (distance < 0.001) {
            return true;
        }

        // With a unit direction, every t value below is a distance in blocks along the line and
        // can be compared directly with distance.
        Vec3 direction = delta.m_82490_(1.0 / distance);
        BlockPos startPos = BlockPos.m_274446_(start);
        BlockPos endPos = BlockPos.m_274446_(end);

        int x = startPos.m_123341_();
        int y = startPos.m_123342_();
        int z = startPos.m_123343_();
        int stepX = sign(direction.f_82479_);
        int stepY = sign(direction.f_82480_);
        int stepZ = sign(direction.f_82481_);

        // tMax is the distance along the line to the next grid boundary on each axis, and tDelta
        // is the distance between later boundaries. An axis with no movement gets infinity and is
        // never stepped. For example, x 2.3 with direction x 0.5 gives tMaxX (3 - 2.3) / 0.5 = 1.4
        // and tDeltaX 2.
        double tMaxX = firstBoundaryDistance(start.f_82479_, direction.f_82479_, stepX);
        double tMaxY = firstBoundaryDistance(start.f_82480_, direction.f_82480_, stepY);
        double tMaxZ = firstBoundaryDistance(start.f_82481_, direction.f_82481_, stepZ);
        double tDeltaX = stepDistance(direction.f_82479_, stepX);
        double tDeltaY = stepDistance(direction.f_82480_, stepY);
        double tDeltaZ = stepDistance(direction.f_82481_, stepZ);

        int maxSteps = Math.max(1, (int) Math.ceil(
                Math.abs(end.f_82479_ - start.f_82479_) + Math.abs(end.f_82480_ - start.f_82480_)
                        + Math.abs(end.f_82481_ - start.f_82481_)) + 8);
        BlockPos.MutableBlockPos currentPos = new BlockPos.MutableBlockPos();

        for (int index = 0; index < maxSteps; index++) {
            double traveled;
            // Steps along the axis whose next boundary is nearest; ties go to X first, then Y.
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                x += stepX;
                traveled = tMaxX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                y += stepY;
                traveled = tMaxY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                traveled = tMaxZ;
                tMaxZ += tDeltaZ;
            }

            // The walk has passed the end point without crossing a blocking cell.
            if (traveled > distance) {
                return true;
            }
            // The end cell is never tested, and neither is the start cell, because each step moves
            // before it checks. Blocks in the camera's cell and the target point's cell therefore
            // never hide a target.
            if (x == endPos.m_123341_() && y == endPos.m_123342_() && z == endPos.m_123343_()) {
                return true;
            }

            currentPos.m_122178_(x, y, z);
            if (blocksThermal(level, currentPos)) {
                return false;
            }
        }

        return true;
    }

    private static boolean blocksThermal(ClientLevel level, BlockPos pos) {
        // The two cheaper state checks run first, so the collision shape is only looked up for
        // cells that pass both.
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || !state.m_60819_().m_76178_()) {
            return false;
        }
        if (!state.m_60815_()) {
            return false;
        }
        return Block.m_49916_(state.m_60768_(level, pos));
    }

    private static int sign(double value) {
        if (value > 0.0) {
            return 1;
        }
        if (value < 0.0) {
            return -1;
        }
        return 0;
    }

    /**
     * Gives the distance along the unit direction to the next integer boundary. For example, 2.3
     * moving with direction -0.5 gives 0.3 / 0.5 = 0.6. On an exact integer moving negative the
     * result is 0, so the first step crosses straight away.
     */
    private static double firstBoundaryDistance(double coordinate, double direction, int step) {
        if (step > 0) {
            return (Math.floor(coordinate) + 1.0 - coordinate) / direction;
        }
        if (step < 0) {
            return (coordinate - Math.floor(coordinate)) / -direction;
        }
        return Double.POSITIVE_INFINITY;
    }

    private static double stepDistance(double direction, int step) {
        return step == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction);
    }

    /**
     * Builds a quad of the given size centred on (x, y, z) and turned by the camera rotation so it
     * faces the viewer. u runs from 0 to 1 left to right, and v from 1 at the bottom to 0 at the
     * top. The push and pop keep this translation and rotation out of later quads.
     */
    private static void renderCameraBillboard(
            PoseStack poseStack,
            BufferBuilder builder,
            Quaternionf cameraRotation,
            double x,
            double y,
            double z,
            float width,
            float height,
            float red,
            float green,
            float blue,
            float alpha) {
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        poseStack.m_252781_(cameraRotation);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float halfWidth = width * 0.5f;
        float halfHeight = height * 0.5f;
        addThermalVertex(builder, matrix, -halfWidth, -halfHeight, 0.0f, 0.0f, 1.0f, red, green, blue, alpha);
        addThermalVertex(builder, matrix, halfWidth, -halfHeight, 0.0f, 1.0f, 1.0f, red, green, blue, alpha);
        addThermalVertex(builder, matrix, halfWidth, halfHeight, 0.0f, 1.0f, 0.0f, red, green, blue, alpha);
        addThermalVertex(builder, matrix, -halfWidth, halfHeight, 0.0f, 0.0f, 0.0f, red, green, blue, alpha);

        poseStack.m_85849_();
    }

    private static void renderHorizontalGlow(
            PoseStack poseStack,
            BufferBuilder builder,
            double x,
            double y,
            double z,
            float size,
            float red,
            float green,
            float blue,
            float alpha) {
        // There is no push or rotation here: the corners go straight through the current
        // camera-relative pose as a horizontal square in the x-z plane at height y.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float halfSize = size * 0.5f;
        float localX = (float) x;
        float localY = (float) y;
        float localZ = (float) z;

        addThermalVertex(builder, matrix, localX - halfSize, localY, localZ - halfSize, 0.0f, 0.0f, red, green, blue,
                alpha);
        addThermalVertex(builder, matrix, localX + halfSize, localY, localZ - halfSize, 1.0f, 0.0f, red, green, blue,
                alpha);
        addThermalVertex(builder, matrix, localX + halfSize, localY, localZ + halfSize, 1.0f, 1.0f, red, green, blue,
                alpha);
        addThermalVertex(builder, matrix, localX - halfSize, localY, localZ + halfSize, 0.0f, 1.0f, red, green, blue,
                alpha);
    }

    private static void addThermalVertex(
            BufferBuilder builder,
            Matrix4f matrix,
            float x,
            float y,
            float z,
            float u,
            float v,
            float red,
            float green,
            float blue,
            float alpha) {
        // 15728880 is full-bright lightmap coordinates
        builder.m_252986_(matrix, x, y, z)
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_85969_(15728880)
                .m_5752_();
    }

    /**
     * Blends the previous and current position by partialTick and moves the current box by the
     * difference. For example, old x 10.0, current x 10.4 and partialTick 0.5 give x 10.2 and a
     * box shifted by -0.2 on x, so the glows follow smooth movement between ticks.
     */
    private static AABB interpolatedBox(Entity entity, float partialTick) {
        double x = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());
        return entity.m_20191_().m_82386_(x - entity.m_20185_(), y - entity.m_20186_(), z - entity.m_20189_());
    }
}
