/*
 * Reads config.yml into two static strings, which PlayerListener compares with "true" to switch
 * the join and leave broadcasts on or off.
 */
package me.stress.chatmod.config;

public class Config extends SimpleConfig {

    public static String USE_JOIN_MESSAGES;
    public static String USE_LEAVE_MESSAGES;

    public Config(String fileName) {
        super(fileName);
    }

    private void onLoad(){
        USE_JOIN_MESSAGES = getString("use_join_messages");
        USE_LEAVE_MESSAGES = getString("use_leave_messages");
    }

    public static void init(){
        Config config  = new Config("config.yml");
        config.onLoad();
    }
}
