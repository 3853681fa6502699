/*
 * Calls handlers in registration order whenever the event fits the handler's first parameter type,
 * with no priorities, and registerEvents finds only public methods, while Bukkit also finds
 * non-public ones.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: the loaded plugins, which of them are enabled, and the
 * event handlers they registered.
 */
public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<JavaPlugin> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(plugins.get(name));
    }

    public List<JavaPlugin> getEnabledPlugins() {
        return enabled;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
        enabled.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (enabled.remove(plugin)) plugin.onDisable();
    }

    /**
     * Disables every plugin, the last enabled first, and forgets them all.
     */
    public void clearPlugins() {
        while (!enabled.isEmpty())
            disablePlugin(enabled.get(enabled.size() - 1));
        plugins.clear();
        handlers.clear();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(plugin, listener, m));
    }

    public void callEvent(Object event) {
        for (Handler h : handlers) {
            if (!enabled.contains(h.plugin) || !h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
