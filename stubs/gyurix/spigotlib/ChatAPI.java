package gyurix.spigotlib;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.bukkit.entity.Player;

/**
 * Stand-in for SpigotLib's ChatAPI: text with \-T (hover text) and \-R (command run on click)
 * markup becomes a JSON chat component, which the player is sent.
 */
public class ChatAPI {
    public enum ChatMessageType {
        CHAT
    }

    public static void sendJsonMsg(ChatMessageType type, String msg, Player plr) {
        String[] parts = msg.split("\\\\-");
        ObjectNode json = JsonNodeFactory.instance.objectNode().put("text", parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String value = parts[i].substring(1);
            if (parts[i].startsWith("T"))
                json.putObject("hoverEvent").put("action", "show_text").put("value", value);
            else if (parts[i].startsWith("R"))
                json.putObject("clickEvent").put("action", "run_command").put("value", value);
        }
        plr.sendMessage(json.toString());
    }
}
