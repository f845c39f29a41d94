/*
 * Holds the map delegate, set once through the constructor, for the UI settings code.
 */
package app.map.core;

/** The map behind UiSettings. */
public final class UiSettingsDelegate {
    public final MapDelegateImpl delegate;

    public UiSettingsDelegate(MapDelegateImpl delegate) {
        this.delegate = delegate;
    }
}
