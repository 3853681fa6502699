/*
 * Settings that Main.onEnable reads from config.yml into these static fields.
 */
package plugin.zozidalom.vortexjump;

public class Config {

    public static String hoopPassedSound;
    public static float hoopPassedSoundVolume;
    public static float hoopPassedSoundPitch;
    public static boolean teleportBackToSpawnOnWin;
}
