/*
 * Announces joins and leaves to all online players and greets returning players with the MOTD
 * lines. A join is split on hasPlayedBefore: a first join broadcasts player_first_join, and a
 * later join broadcasts player_join, each only when use_join_messages is "true". The MOTD goes
 * only to returning players, whatever the join setting.
 */
package me.stress.chatmod.listeners;

import java.util.List;

import me.stress.chatmod.config.Config;
import me.stress.chatmod.config.Messages;
import me.stress.chatmod.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        // The join broadcasts go out only while use_join_messages is "true".
        boolean useJoinMessages = Config.USE_JOIN_MESSAGES.equals("true");

        // A new player gets neither player_join nor the MOTD, only the first-join broadcast.
        if(!(p.hasPlayedBefore()) && useJoinMessages) {

            for (Player player : Bukkit.getOnlinePlayers()) {

                String player_first_join = Messages.PLAYER_FIRST_JOIN;
                // Only {player} is replaced here, with the joining player's name.
                Common.tell(player, player_first_join.replace("{player}", p.getName()));

            }
        }

        if(p.hasPlayedBefore()){
            if(useJoinMessages) {
                for (Player player : Bukkit.getOnlinePlayers()) {

                    String player_join = Messages.PLAYER_JOIN;
                    Common.tell(player, player_join.replace("{player}", p.getName()));

                }
            }

            // The MOTD is sent to the joining player alone and does not depend on
            // use_join_messages.
            List<String> player_join_motd = Messages.PLAYER_JOIN_MOTD;
            Common.tell(p, player_join_motd);
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event){
        Player p = event.getPlayer();

        // Every leave is announced while use_leave_messages is "true".
        if(Config.USE_LEAVE_MESSAGES.equals("true")){
            for (Player player : Bukkit.getOnlinePlayers()) {

                String player_leave = Messages.PLAYER_LEAVE;
                // {player} is filled with the name of the player who left.
                Common.tell(player, player_leave.replace("{player}", p.getName()));

            }
        }
    }
}
