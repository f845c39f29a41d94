package app.map.core;

/** Turns on the map engine's debug log. */
public final class DebugConfig {
    public static boolean enabled = false;
}
