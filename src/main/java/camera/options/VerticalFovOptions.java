/*
 * Animator options tagged with the VERTICAL_FOV type, using CameraEvaluator.DOUBLE. The type is
 * set by a field initializer, so it is already in place when the optional builder action runs.
 */
package camera.options;

import animation.AnimatorOptions;
import animation.AnimatorType;

import app.function.OfflineRegionHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerticalFovOptions extends CameraOptionsBase {
    @NotNull
    public final AnimatorType verticalFov = AnimatorType.VERTICAL_FOV;

    public VerticalFovOptions(@Nullable AnimatorOptions options, @Nullable OfflineRegionHandle builderAction) {
        super(CameraEvaluator.DOUBLE, options);
        if (builderAction != null)
            builderAction.invoke(this);
    }

    @NotNull
    @Override
    public final AnimatorType getType() {
        return verticalFov;
    }
}
