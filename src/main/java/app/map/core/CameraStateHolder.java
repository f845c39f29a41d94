package app.map.core;

/** Holds the camera state that the map's JS reports and the delegate reads. */
public final class CameraStateHolder {
    public final MapDelegateImpl delegate;
    public final OverlayEngine engine;
    public final CameraState state = new CameraState();

    public CameraStateHolder(MapDelegateImpl delegate, OverlayEngine engine) {
        this.delegate = delegate;
        this.engine = engine;
    }
}
