package me.stress.chatmod;

import me.stress.chatmod.commands.ChatModCMD;
import me.stress.chatmod.commands.ClearChatCMD;
import me.stress.chatmod.commands.MuteChatCMD;
import me.stress.chatmod.config.Config;
import me.stress.chatmod.config.Messages;
import me.stress.chatmod.listeners.PlayerListener;
import me.stress.chatmod.utils.Common;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatMod extends JavaPlugin {

    public static ChatMod instance;
    @Override
    public void onEnable() {
        instance = this;
        // Messages and config load before the commands and listeners that read them.
        Messages.init();
        Config.init();
        Common.registerCommand(new ChatModCMD());
        Common.registerCommand(new ClearChatCMD());
        Common.registerCommand(new MuteChatCMD());
        // This is a second MuteChatCMD instance, separate from the registered command. It still
        // sees the toggle because the mute flag is static.
        getServer().getPluginManager().registerEvents(new MuteChatCMD(), this);
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    public static ChatMod getInstance() {
        return instance;
    }

    /**
     * Only messages.yml is reread. The commands read the prefix on each use, so a new one shows at once.
     */
    public void reload(){
        Messages.init();
    }
}
