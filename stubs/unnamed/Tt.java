// Stand-in for the push SDK's logger (obfuscated name Tt): records the last message and level.
package unnamed;

public class Tt {
    public enum h { WARN }

    public static h lastLevel;
    public static String lastMessage;

    public static void a(h level, String message) {
        lastLevel = level;
        lastMessage = message;
    }
}
