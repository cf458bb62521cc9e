// Stand-in for a Minecraft server running the Bukkit API, not the real one. It loads a plug-in
// through its plugin.yml, runs lines from standard input (join NAME [PERMISSION ...], quit NAME,
// NAME: TEXT, /COMMAND ARGS as the console) and prints each message sent as [NAME] MESSAGE.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

    private final Map<String, Command> commands = new HashMap<>();
    // Named as on a real server, where plug-ins reach it by reflection.
    private final CommandMap commandMap = (fallbackPrefix, command) -> {
        commands.put(command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias, command));
        return true;
    };
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> joined = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final File root;
    private final PrintStream out;
    private JavaPlugin plugin;

    public StandInServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch(Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        if(words[0].equals("join")) {
            Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
            Player player = new Person(words[1], permissions, !joined.add(words[1]));
            online.put(words[1], player);
            fire(new PlayerJoinEvent(player));
        } else if(words[0].equals("quit")) {
            fire(new PlayerQuitEvent(online.get(words[1])));
            online.remove(words[1]);
        } else if(line.startsWith("/")) {
            dispatch(new Sender("CONSOLE", null), line);
        } else {
            Player player = online.get(words[0].replace(":", ""));
            String text = line.substring(words[0].length() + 1);
            if(text.startsWith("/")) {
                dispatch(player, text);
                return;
            }
            // Fired on the calling thread, and carries no message, format or recipients a listener
            // could change, unlike Bukkit, which fires player chat asynchronously.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
            fire(event);
            if(!event.isCancelled()) {
                online.values().forEach(to -> to.sendMessage("<" + player.getName() + "> " + text));
            }
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Hands the event to every @EventHandler method that takes its type.
    private void fire(Object event) throws Exception {
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                // Only public methods are found, in no set order, and priority and ignoreCancelled
                // are ignored; Bukkit also finds private handlers and orders them by priority.
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return online.values();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    // The console (permissions null) holds every permission.
    private class Sender implements CommandSender {

        final String name;
        final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public String getName() {
            return name;
        }

        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }

    }

    // hasPlayedBefore is set at login for the whole stay, as on a real server.
    private class Person extends Sender implements Player {

        final boolean playedBefore;

        Person(String name, Set<String> permissions, boolean playedBefore) {
            super(name, permissions);
            this.playedBefore = playedBefore;
        }

        public boolean hasPlayedBefore() {
            return playedBefore;
        }
    }
}
