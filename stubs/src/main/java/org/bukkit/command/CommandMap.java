// Stand-in for Bukkit's CommandMap: registration only.
package org.bukkit.command;

public interface CommandMap {

    boolean register(String fallbackPrefix, Command command);
}
