/*
 * Handles /subwaybound by checking its arguments, building a coloured Adventure announcement from
 * the bound name, line name, service type and next stop, and sending it to every player matched by
 * the target selector. The first five arguments are fixed fields. Every word from the sixth onward
 * is joined into the stop name. Every branch returns true, so Bukkit never falls back to printing
 * the plugin's registered usage text.
 */
package com.yourname.subway;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SubwayCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Check for minimum arguments: target, bound-name, line-name, type, 'nextstop', stop-name
        if (args.length < 6) {
            sender.sendMessage(Component.text("Usage: /subwaybound <target> <bound-name> <line-name> <local|express> nextstop <nextstop-name>", NamedTextColor.RED));
            return true;
        }

        String targetSelector = args[0];
        String boundName = args[1];
        String lineName = args[2];
        // The type is lowercased before the check, so "Express" is accepted and is printed as
        // "express" in the announcement.
        String type = args[3].toLowerCase();
        String keyword = args[4];
        
        if (!type.equals("local") && !type.equals("express")) {
            sender.sendMessage(Component.text("Type must be 'local' or 'express'.", NamedTextColor.RED));
            return true;
        }

        // The keyword is only checked for presence and is not shown in the message; the comparison
        // ignores case, so "NextStop" also passes.
        if (!keyword.equalsIgnoreCase("nextstop")) {
            sender.sendMessage(Component.text("Missing 'nextstop' keyword.", NamedTextColor.RED));
            return true;
        }

        // Collect all words from index 5 to the end for the next stop name
        StringBuilder stopNameBuilder = new StringBuilder();
        for (int i = 5; i < args.length; i++) {
            // The separator is skipped after the last word, so no trim is needed. For example,
            // arguments "Main" and "St" at indexes 5 and 6 give "Main St".
            stopNameBuilder.append(args[i]).append(i == args.length - 1 ? "" : " ");
        }
        String stopName = stopNameBuilder.toString();

        Component announcement = Component.text("this is a ", NamedTextColor.WHITE)
            .append(Component.text(boundName, NamedTextColor.AQUA))
            .append(Component.text(" bound ", NamedTextColor.WHITE))
            .append(Component.text(lineName, NamedTextColor.GOLD))
            .append(Component.text(" " + type + " train, the next stop is ", NamedTextColor.WHITE))
            .append(Component.text(stopName + ".", NamedTextColor.YELLOW));

        try {
            List<Entity> targets = Bukkit.selectEntities(sender, targetSelector);
            // On an empty match the sender is told and nothing is sent. On success the sender gets
            // no confirmation.
            if (targets.isEmpty()) {
                sender.sendMessage(Component.text("No targets found for selector: " + targetSelector, NamedTextColor.RED));
                return true;
            }
            for (Entity entity : targets) {
                // Selectors such as @e can match non-player entities, which are silently skipped.
                if (entity instanceof Player player) {
                    player.sendMessage(announcement);
                }
            }
        } catch (IllegalArgumentException e) {
            sender.sendMessage(Component.text("Invalid selector or player name.", NamedTextColor.RED));
        }

        return true;
    }
}
