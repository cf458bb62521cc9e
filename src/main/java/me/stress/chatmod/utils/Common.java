package me.stress.chatmod.utils;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

public class Common {

    /**
     * Adds the command to the server's command map under its name and aliases. The API has no getter
     * for the map, so it is read from the server's commandMap field.
     */
    public static void registerCommand(Command command) {
        try {
            // getDeclaredField looks only at the server's own class, not its superclasses, so the
            // field must be declared there.
            Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);
            ((CommandMap) field.get(Bukkit.getServer())).register("chatmod", command);
        } catch(ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register /" + command.getName(), e);
        }
    }

    public static void tell(CommandSender sender, String message) {
        // '&' codes become colour codes; "&bChatMod" is sent as "§bChatMod".
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * Each line goes out as its own message, in list order; an empty list sends nothing.
     */
    public static void tell(CommandSender sender, List<String> messages) {
        for(String message : messages) {
            tell(sender, message);
        }
    }
}
