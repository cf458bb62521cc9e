/*
 * Handles the chatmod command and its four aliases: it shows the help lines from messages.yml to
 * holders of chatmod.use and rereads messages.yml for holders of chatmod.reload. The three
 * permission checks are separate ifs, so one call can pass more than one; with "reload" and both
 * permissions, the help branch is skipped because args[0] is not "help".
 */
package me.stress.chatmod.commands;

import java.util.Arrays;
import java.util.List;

import me.stress.chatmod.ChatMod;
import me.stress.chatmod.config.Messages;
import me.stress.chatmod.utils.Common;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ChatModCMD extends Command {

    public ChatModCMD() {
        super("chatmod");
        this.setAliases(Arrays.asList("cm", "cmod", "chatm", "chatmoderator"));
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {

        String prefix = Messages.PREFIX;

        // The denial message is sent to anyone who holds neither of the two permissions.
        if(!sender.hasPermission("chatmod.reload") && !sender.hasPermission("chatmod.use")){

            String permission_denied = Messages.PERMISSION_DENIED;
            Common.tell(sender, permission_denied);

        }

        if(sender.hasPermission("chatmod.use")){

            // An empty argument list shows the same help as "help" does.
            if(args.length < 1){

                List<String> help_message = Messages.HELP_MESSAGE;
                Common.tell(sender, help_message);

            } else if(args[0].equalsIgnoreCase("help")){

                List<String> help_message = Messages.HELP_MESSAGE;
                Common.tell(sender, help_message);

            }
        }

        // Exactly one argument is needed, so "reload" followed by anything else does nothing.
        if(sender.hasPermission("chatmod.reload") && args.length == 1 && args[0].equalsIgnoreCase("reload")){

            ChatMod.getInstance().reload();

            String config_reload = Messages.CONFIG_RELOAD;
            // The prefix was captured before reload ran, so this confirmation carries the prefix
            // from before the reload; later commands pick up the new one.
            Common.tell(sender, prefix + config_reload);

        }

        return true;
    }
}
