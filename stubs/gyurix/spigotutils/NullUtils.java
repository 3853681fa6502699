package gyurix.spigotutils;

/**
 * Stand-in for SpigotLib's NullUtils.
 */
public class NullUtils {
    /**
     * The text, or an empty one for null.
     */
    public static String to0(String text) {
        return text == null ? "" : text;
    }
}
