/*
 * Loads messages.yml into public static fields, one per key, which the commands and listeners read
 * each time they send a message. Each init call builds a new instance for the file and overwrites
 * every field, which is how a reload takes effect without restarting the plugin.
 */
package me.stress.chatmod.config;

import java.util.List;

public class Messages extends SimpleConfig {

    public static String PREFIX;
    public static List<String> HELP_MESSAGE;
    public static String PERMISSION_DENIED;
    public static String CONFIG_RELOAD;
    public static String CLEARCHAT_BC;
    public static String MUTECHAT_MUTED;
    public static String MUTECHAT_UNMUTED;
    public static String MUTECHAT_MESSAGE_SENT;
    public static String PLAYER_JOIN;
    public static String PLAYER_LEAVE;
    public static String PLAYER_FIRST_JOIN;
    public static List<String> PLAYER_JOIN_MOTD;
    public Messages(String fileName) {
        super(fileName);
    }

    private void onLoad(){
        PREFIX = getString("prefix");
        // help_message and player_join_motd are read as lists of lines, and every other key is
        // read as a single string.
        HELP_MESSAGE = getStringList("help_message");
        PERMISSION_DENIED = getString("permission_denied");
        CONFIG_RELOAD = getString("config_reload");
        CLEARCHAT_BC = getString("clearchat_broadcast");
        MUTECHAT_MUTED = getString("mutechat_muted");
        MUTECHAT_UNMUTED = getString("mutechat_unmuted");
        MUTECHAT_MESSAGE_SENT = getString("mutechat_message_sent");
        PLAYER_JOIN = getString("player_join");
        PLAYER_LEAVE = getString("player_leave");
        PLAYER_FIRST_JOIN = getString("player_first_join");
        PLAYER_JOIN_MOTD = getStringList("player_join_motd");
    }

    /**
     * Must run before any command or listener fires, because every field stays null until then.
     */
    public static void init(){
        Messages messages = new Messages("messages.yml");
        messages.onLoad();
    }
}
