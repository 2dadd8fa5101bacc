// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.CommandContext;
import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class EntityArgument {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /**
     * Only plain names resolve here; Minecraft also accepts selectors.
     */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return ServerLifecycleHooks.getCurrentServer().m_6846_().getPlayerByName(context.arguments().get(name));
    }
}
