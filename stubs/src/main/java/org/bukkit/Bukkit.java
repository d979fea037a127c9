// Stand-in for Paper's API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.StubServer;

public final class Bukkit {

    private static StubServer server;

    /**
     * Bukkit refuses a second server; this replaces it.
     */
    public static void setServer(StubServer server) {
        Bukkit.server = server;
    }

    public static List<Entity> selectEntities(CommandSender sender, String selector) {
        return server.selectEntities(sender, selector);
    }
}
