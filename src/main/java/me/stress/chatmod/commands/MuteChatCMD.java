/*
 * Toggles a server-wide chat mute and enforces it: the command flips a shared flag, and the chat
 * handler cancels messages while that flag is set. With no arguments the change is announced to
 * every online player; "-s" flips it without any announcement and needs chatmod.mutechat.silent as
 * well. ChatMod registers one instance as the command and a separate one as the listener, and both
 * read the same static flag.
 */
package me.stress.chatmod.commands;

import java.util.Arrays;

import me.stress.chatmod.config.Messages;
import me.stress.chatmod.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteChatCMD extends Command implements Listener {

    /**
     * This flag is static, so the command instance and the listener instance share it. It is volatile
     * because the async chat thread reads what the server thread writes.
     */
    public static volatile boolean mute = false;

    public MuteChatCMD() {
        super("mutechat");
        this.setAliases(Arrays.asList("mc", "mutec", "cmute"));
        this.setDescription("This command will mute the global chat, unless able to exempt.");
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {

        String prefix = Messages.PREFIX;

        if(!sender.hasPermission("chatmod.mutechat")){
            String permission_denied = Messages.PERMISSION_DENIED;
            Common.tell(sender, permission_denied);
        }

        if(sender.hasPermission("chatmod.mutechat")){

            if(args.length < 1){

                // Each call flips the flag: from false, the first call sets it and sends
                // mutechat_muted, and a second call sends mutechat_unmuted and clears it.
                if(mute) {

                    for(Player player : Bukkit.getOnlinePlayers()){

                        String mutechat_unmuted = Messages.MUTECHAT_UNMUTED;
                        // {sender} and {player} are both replaced by the sender's name.
                        Common.tell(player, prefix + mutechat_unmuted.replace("{sender}", sender.getName()).replace("{player}", sender.getName()));

                    }

                    mute = false;

                } else {
                    mute = true;

                    for(Player player : Bukkit.getOnlinePlayers()){

                        String mutechat_muted = Messages.MUTECHAT_MUTED;
                        Common.tell(player, prefix + mutechat_muted.replace("{sender}", sender.getName()).replace("{player}", sender.getName()));

                    }

                }
            }

            if(sender.hasPermission("chatmod.mutechat.silent")){
                // Exactly one argument, "-s" in any case, flips the flag silently; any other
                // single argument leaves it unchanged.
                if(args.length == 1 && args[0].equalsIgnoreCase("-s")){

                    if(mute) {

                        mute = false;

                    } else {

                        mute = true;

                    }
                }
            }
        }
        return false;
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e){
        Player sender = e.getPlayer();

        // Holders of chatmod.mutechat.exempt can still chat during a mute; anyone else gets
        // mutechat_message_sent, and their message is cancelled so no one else sees it.
        if(mute && !sender.hasPermission("chatmod.mutechat.exempt")){
            String mutechat_message_sent = Messages.MUTECHAT_MESSAGE_SENT;
            Common.tell(sender, Messages.PREFIX + mutechat_message_sent);
            e.setCancelled(true);
        }
    }


}
