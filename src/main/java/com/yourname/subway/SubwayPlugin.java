package com.yourname.subway;

import org.bukkit.plugin.java.JavaPlugin;

public class SubwayPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        // Register the bound announcement command
        getCommand("subwaybound").setExecutor(new SubwayCommand());
        
        // Register the current stop command
        getCommand("this-stop").setExecutor(new ThisStopCommand());

        getLogger().info("SubwayAnnouncer 1.21.11 enabled with multiple commands.");
    }
}
