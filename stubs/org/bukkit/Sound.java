package org.bukkit;

/**
 * Stand-in for Bukkit's Sound: the one sound that config.yml names.
 */
public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
