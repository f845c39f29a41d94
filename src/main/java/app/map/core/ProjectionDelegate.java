/*
 * Holds the map delegate and the JS renderer, set once through the constructor and exposed as
 * public final fields for the projection code.
 */
package app.map.core;

/** The map and renderer behind Projection. */
public final class ProjectionDelegate {
    public final MapDelegateImpl delegate;
    public final JsMapRenderer renderer;

    public ProjectionDelegate(MapDelegateImpl delegate, JsMapRenderer renderer) {
        this.delegate = delegate;
        this.renderer = renderer;
    }
}
