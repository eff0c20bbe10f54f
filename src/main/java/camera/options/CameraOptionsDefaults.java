/*
 * Shared defaults for camera options: zero padding on all four sides, plus the evaluators reused
 * as the zoom and pitch defaults.
 */
package camera.options;

import com.mapbox.maps.EdgeInsets;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public abstract class CameraOptionsDefaults {
    @NotNull
    public static final EdgeInsets DEFAULT_PADDING = new EdgeInsets(0.0D, 0.0D, 0.0D, 0.0D);

    @NotNull
    public static final CameraEvaluator DEFAULT_ZOOM = CameraEvaluator.EDGE_INSETS;

    @NotNull
    public static final CameraEvaluator DEFAULT_PITCH = CameraEvaluator.POINT;
}
