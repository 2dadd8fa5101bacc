/*
 * Draws up to ten icons starting at x 10, y 12 after GUI overlay rendering, showing the fly amount
 * last synced from the server as a share of the configured maximum. Nothing is drawn unless
 * f_35936_ is set and finite resource is on, and the row is hidden when the amount is 0 or at or
 * above the maximum.
 */
package io.github.valtetor.toflyinsurvival;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class FlyHudOverlay {
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 3;

    private static final int X = 10;
    private static final int Y = 12;

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(ModCommon.MODID, "textures/fly_resource_icon.png");

    private static final int ICON_SIZE = 8;
    private static final int ICON_GAP = 2;
    private static final int ICON_COUNT = 10;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // Nothing is drawn while f_91074_ or f_91073_ is null.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (!mc.f_91074_.m_150110_().f_35936_) return;
        if (!CommonConfig.FINITE_FLY_RESOURCE.get()) return;

        int value = ClientFlyData.flyResource;
        int max = CommonConfig.MAX_FLY_RESOURCE.get();

        // Empty and full both hide the row; for example, at exactly 20,000 of 20,000 nothing is
        // shown.
        if (value <= 0) return;
        if (value >= max) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Ceil turns any partial tenth into a whole icon: 1 of 20,000 shows one icon, and 10,001
        // gives 5.0005, which shows six.
        int visibleIcons = (int) Math.ceil(((float) value / max) * ICON_COUNT);
        // After the checks above the count is already between 1 and ICON_COUNT; this keeps it in
        // the 0 to 10 range regardless.
        visibleIcons = Math.max(0, Math.min(ICON_COUNT, visibleIcons));

        for (int i = 0; i < visibleIcons; i++) {
            // Icons step 10 pixels (8 wide plus a gap of 2), so x runs 10, 20, up to 100.
            int x = X + i * (ICON_SIZE + ICON_GAP);

            gui.m_280163_(
                    TEXTURE,
                    x,
                    Y,
                    0.0F,
                    0.0F,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE
            );
        }
    }
}
