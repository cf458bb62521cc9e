/*
 * Clears chat for every online player, or with "-s" only for the sender, by sending 100 blank
 * lines that push older lines out of view. With no arguments each player also gets the
 * clearchat_broadcast line naming the sender; with more than one argument only a usage hint is
 * sent.
 */
package me.stress.chatmod.commands;

import java.util.Arrays;

import me.stress.chatmod.config.Messages;
import me.stress.chatmod.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCMD extends Command {

    public ClearChatCMD() {
        super("clearchat");
        this.setAliases(Arrays.asList("cc"));
        this.setDescription("This command will clear the global chat for every player online.");
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {

        String prefix = Messages.PREFIX;

        if(!sender.hasPermission("chatmod.clearchat")){
            String permission_denied = Messages.PERMISSION_DENIED;
            Common.tell(sender, permission_denied);
        }

        if(sender.hasPermission("chatmod.clearchat")){
            if(args.length > 1){
                Common.tell(sender, "&cUsage: /clearchat [-s]");
            }

            if(args.length < 1){

                for(Player player : Bukkit.getOnlinePlayers()){

                    // Each player's screen is filled before that player gets the notice, so the
                    // notice ends up below the blank lines.
                    for(int i = 0; i < 100; i++) {
                        player.sendMessage(" ");
                    }
                    String clearchat_broadcast = Messages.CLEARCHAT_BC;
                    // Both {sender} and {player} are replaced by the command sender's name, so
                    // either placeholder works in messages.yml.
                    Common.tell(player, prefix + clearchat_broadcast.replace("{sender}", sender.getName()).replace("{player}", sender.getName()));
                }
            }

            // Only the sender's own chat is cleared and nothing is broadcast; any other single
            // argument does nothing.
            if(args.length == 1 && args[0].equalsIgnoreCase("-s")){
                for(int i = 0; i < 100; i++) {
                    sender.sendMessage(" ");
                }
            }

        }

        return true;
    }
}
