// Stand-in for the Paper server: loads one plug-in, lets players join and runs command lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class StubServer {

    // Prints each message it gets as [name] text, and keeps that text.
    public static class Sender implements CommandSender {
        private final String name;
        public final List<String> received = new ArrayList<>();

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(Component message) {
            String text = PlainTextComponentSerializer.plainText().serialize(message);
            received.add(text);
            System.out.println("[" + name + "] " + text);
        }
    }

    public static class OnlinePlayer extends Sender implements Player {
        OnlinePlayer(String name) {
            super(name);
        }
    }

    public final Sender console = new Sender("Console");
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public StubServer() {
        Bukkit.setServer(this);
    }

    public OnlinePlayer join(String name) {
        return players.computeIfAbsent(name, OnlinePlayer::new);
    }

    public void load(File jarOrFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()});
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin.commands = commands;
        plugin.logger = Logger.getLogger((String) description.get("name"));
        plugin.onEnable();
    }

    public List<Entity> selectEntities(CommandSender sender, String selector) {
        List<Entity> online = new ArrayList<>(players.values());
        switch (selector) {
            // @e yields only players here, since no other entities exist.
            case "@a", "@e":
                return online;
            case "@p", "@r":
                // Gives the first player who joined, not the nearest (@p) or a random one (@r) as
                // in Minecraft.
                return online.stream().limit(1).toList();
            case "@s":
                return sender instanceof Player player ? List.of(player) : List.of();
        }
        if (!selector.matches("\\w{1,16}")) {
            throw new IllegalArgumentException("Cannot parse selector: " + selector);
        }
        return players.containsKey(selector) ? List.of(players.get(selector)) : List.of();
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command: " + words[0]));
        } else {
            // Runs the executor with no permission check, unlike Paper.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Arguments: the plug-in jar, then the players online. Each line typed runs as the console's command.
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.load(new File(args[0]));
        for (int i = 1; i < args.length; i++) {
            server.join(args[i]);
        }
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            server.dispatch(server.console, line);
        }
    }
}
