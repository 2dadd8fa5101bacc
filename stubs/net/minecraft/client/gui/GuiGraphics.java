// Stand-in for Minecraft's GuiGraphics, drawing onto an image.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public record GuiGraphics(BufferedImage target) {
    /**
     * textureWidth and textureHeight are ignored; pixels are copied straight from the image file
     * at u, v.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try {
            BufferedImage image = ImageIO.read(GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()));
            target.createGraphics().drawImage(image, x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
