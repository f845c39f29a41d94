package app.map.core;

/** The screen density the map draws for. */
public final class DisplayConfig {
    public static float density = 1f;
}
