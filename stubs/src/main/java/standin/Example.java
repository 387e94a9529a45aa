// Stand-in game example: loads the mod named in args[0], lets a player mark two columns and claim them through the form, and prints what the player sees.
package standin;

import java.nio.file.Files;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Class.forName(args[0]));
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        ServerPlayer alice = server.join("Alice");
        Minecraft.getInstance().connect(alice);
        alice.mainHandItem = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("estatemod:surveyor_wand")));
        alice.useItemOn(new BlockPos(0, 64, 0), Direction.UP);
        alice.useItemOn(new BlockPos(1, 64, 0), Direction.UP);
        alice.leftClick(new BlockPos(0, 64, 0));
        ((EditBox) Minecraft.getInstance().screen.children().get(0)).setValue("Maison");
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        graphics.texts.forEach(text -> System.out.println("[form] " + text));
        for (AbstractWidget widget : Minecraft.getInstance().screen.children()) {
            if (widget instanceof Button button && button.getMessage().getString().equals("Confirmer")) button.onPress();
        }
        server.stop();
    }
}
