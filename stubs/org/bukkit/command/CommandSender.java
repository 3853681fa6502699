package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bukkit's CommandSender, and so for the console: an op has every permission. What
 * it is sent is printed and kept.
 */
public class CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }
}
