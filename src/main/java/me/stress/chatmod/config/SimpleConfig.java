package me.stress.chatmod.config;

import java.io.File;

import me.stress.chatmod.ChatMod;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plug-in's data folder, copied there from the jar when it is missing, and read
 * afresh on each construction.
 */
public class SimpleConfig extends YamlConfiguration {

    /**
     * Only a missing file is copied from the jar, so edits made in the data folder are kept.
     */
    public SimpleConfig(String fileName) {
        File file = new File(ChatMod.getInstance().getDataFolder(), fileName);
        if(!file.exists()) {
            ChatMod.getInstance().saveResource(fileName, false);
        }
        try {
            load(file);
        } catch(Exception e) {
            // Any load failure stops construction, so no half-read config is ever returned.
            throw new IllegalStateException("Could not load " + fileName, e);
        }
    }
}
