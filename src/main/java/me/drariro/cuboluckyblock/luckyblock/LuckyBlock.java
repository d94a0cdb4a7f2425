/*
 * Groups the LuckyEvents and Nexus listeners: start creates fresh instances with Main.pl and
 * registers them, and stop unregisters both, so start must run before stop.
 */
package me.drariro.cuboluckyblock.luckyblock;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.luckyblock.nexus.Nexus;

public class LuckyBlock {

    private LuckyEvents event;
    private Nexus nexus;

    public void start() {
        event = new LuckyEvents(Main.pl);
        event.register();
        nexus = new Nexus(Main.pl);
        nexus.register();
    }

    public void stop() {
        event.unregister();
        nexus.unregister();
    }

}
