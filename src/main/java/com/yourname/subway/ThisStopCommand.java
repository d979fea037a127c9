/*
 * Handles /this-stop by announcing the current stop, plus an optional transfer clause, to every
 * player matched by the first argument used as an entity selector. The words after the target are
 * split at the first "transfer" keyword: earlier words form the stop name, later ones form the
 * transfer list. Both parts are trimmed. The command fails only when the stop name is empty.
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

public class ThisStopCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // We need at least a target and a stop name
        if (args.length < 2) {
            sender.sendMessage(Component.text("Usage: /this-stop <target> <stop-name> [transfer <lines...>]", NamedTextColor.RED));
            return true;
        }

        String targetSelector = args[0];
        
        // Parse the primary stop name and optional transfer data
        StringBuilder stopNameBuilder = new StringBuilder();
        StringBuilder transfersBuilder = new StringBuilder();
        boolean hasTransfer = false;

        // After the first "transfer" sets the flag, any further "transfer" word still hits the
        // first branch and is dropped. For example, "Central transfer A B" gives stop "Central"
        // and transfers "A B".
        for (int i = 1; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("transfer")) {
                hasTransfer = true;
            } else if (!hasTransfer) {
                stopNameBuilder.append(args[i]).append(" ");
            } else {
                transfersBuilder.append(args[i]).append(" ");
            }
        }

        // Each word was appended with a trailing space, so trim removes the extra one left at the
        // end.
        String stopName = stopNameBuilder.toString().trim();
        String transfers = transfersBuilder.toString().trim();

        // This is reached when "transfer" comes straight after the target, as in "/this-stop @a
        // transfer A".
        if (stopName.isEmpty()) {
            sender.sendMessage(Component.text("Error: You must provide a stop name.", NamedTextColor.RED));
            return true;
        }

        // Construct the message
        Component announcement = Component.text("this is ", NamedTextColor.WHITE)
            .append(Component.text(stopName, NamedTextColor.YELLOW));

        // Both conditions are needed, because "Central transfer" with no words after it sets the
        // flag but leaves the transfer list empty, so the clause is left out.
        if (hasTransfer && !transfers.isEmpty()) {
            announcement = announcement
                .append(Component.text(", transfer is available to ", NamedTextColor.WHITE))
                .append(Component.text(transfers, NamedTextColor.AQUA));
        }

        // Logic for Selectors (@a, @e, etc.) or individual Players
        try {
            List<Entity> targets = Bukkit.selectEntities(sender, targetSelector);
            
            if (targets.isEmpty()) {
                sender.sendMessage(Component.text("No targets found for selector: " + targetSelector, NamedTextColor.RED));
                return true;
            }

            for (Entity entity : targets) {
                // Only players receive the announcement, and other matched entities are ignored.
                if (entity instanceof Player player) {
                    player.sendMessage(announcement);
                }
            }
        } catch (IllegalArgumentException e) {
            // selectEntities rejects malformed selectors
            sender.sendMessage(Component.text("Invalid selector or player name.", NamedTextColor.RED));
        }

        // True is returned even after a selector error, so Bukkit does not add its own usage
        // message.
        return true;
    }
}
