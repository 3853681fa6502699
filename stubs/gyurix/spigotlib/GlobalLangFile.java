package gyurix.spigotlib;

import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for SpigotLib's language files: a plugin's messages read from a YAML file, in which
 * &lt;variable&gt; marks where a value goes.
 */
public class GlobalLangFile {
    @SuppressWarnings("unchecked")
    public static PluginLang loadLF(String plugin, String path) {
        try {
            return new PluginLang(new YAMLMapper().readValue(new File(path), HashMap.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void unloadLF(PluginLang lang) {
        lang.messages.clear();
    }

    public static class PluginLang {
        private final Map<String, String> messages;

        PluginLang(Map<String, String> messages) {
            this.messages = messages;
        }

        /**
         * Sends the message of key, each of its lines after the prefix; vars are names and
         * values in turn.
         */
        public void msg(String prefix, CommandSender sender, String key, Object... vars) {
            String message = messages.getOrDefault(key, key);
            for (int i = 0; i + 1 < vars.length; i += 2)
                message = message.replace("<" + vars[i] + ">", String.valueOf(vars[i + 1]));
            for (String line : message.split("\n"))
                sender.sendMessage(prefix + line);
        }

        public void msg(CommandSender sender, String key, Object... vars) {
            msg(messages.getOrDefault("prefix", ""), sender, key, vars);
        }
    }
}
