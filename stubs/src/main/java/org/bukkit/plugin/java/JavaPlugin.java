// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, its data folder and its jar's files.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;

    // Called by the stand-in server before onEnable.
    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * A missing resource fails with a NullPointerException; Bukkit throws
     * IllegalArgumentException, and logs a warning when the file exists.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        try {
            if(replace || !file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), getClass().getClassLoader().getResourceAsStream(resourcePath).readAllBytes());
            }
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
