/*
 * Holds three static hooks that take an int, each with an empty body.
 */
package unnamed;

public class LogLevels {
    public static void onInfo(int i) {}

    public static void onWarn(int i) {}

    public static void onVerbose(int i) {}

}
