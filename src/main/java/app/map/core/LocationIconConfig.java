/*
 * ARGB fill and stroke colours of the my-location accuracy circle; the default fill is the opaque
 * stroke colour at alpha 0x18.
 */
package app.map.core;

/** Colours of the my-location dot's accuracy circle. */
public final class LocationIconConfig {
    public static final LocationIconConfig defaultConfig = new LocationIconConfig(0x180080FF, 0xFF0080FF);
    public final int fillColor;
    public final int strokeColor;

    public LocationIconConfig(int fillColor, int strokeColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }
}
