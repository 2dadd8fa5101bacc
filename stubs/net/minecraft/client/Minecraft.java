// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public Object f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Only overlay Post listeners draw, onto a blank 200 by 40 image.
     */
    public BufferedImage renderFrame() {
        BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(image)));
        return image;
    }
}
