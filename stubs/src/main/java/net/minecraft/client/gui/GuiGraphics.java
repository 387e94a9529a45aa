// Stand-in host (Minecraft): keeps the text drawn on it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    /**
     * Records the text instead of drawing it, unlike Minecraft.
     */
    public void drawString(Font font, Component text, int x, int y, int color) { texts.add(text.getString()); }
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { texts.add(text.getString()); }
    public void fill(int x1, int y1, int x2, int y2, int color) {}
}
