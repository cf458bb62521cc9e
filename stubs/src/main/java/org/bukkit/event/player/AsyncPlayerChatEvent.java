// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line that a listener may cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    private boolean cancel;

    /**
     * No message or recipients, unlike Bukkit's event.
     */
    public AsyncPlayerChatEvent(Player who) {
        super(who);
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
