package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: what an executor is handed.
 */
public class Command {
}
