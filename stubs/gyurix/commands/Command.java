package gyurix.commands;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for SpigotLib's Command: a command line that the console runs, with &lt;player&gt;
 * replaced by the player's name. It is kept in config files as its text.
 */
public class Command {
    private final String command;

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public Command(String command) {
        this.command = command;
    }

    public static void executeAll(Player plr, List<Command> commands) {
        for (Command c : commands)
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), c.command.replace("<player>", plr.getName()));
    }

    @JsonValue
    @Override
    public String toString() {
        return command;
    }
}
