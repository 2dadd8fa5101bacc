// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiOverlayEvent {
    /**
     * Holds only the graphics; Forge's Post also gives the overlay and partial tick.
     */
    public record Post(GuiGraphics getGuiGraphics) {
    }
}
