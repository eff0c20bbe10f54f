/*
 * Animator options tagged with the ZOOM type. One constructor takes an evaluator from the caller
 * and the other defaults to CameraEvaluator.DOUBLE. Both then run the optional builder action,
 * after the field initializer has already set the type.
 */
package camera.options;

import animation.AnimatorOptions;
import animation.AnimatorType;
import animation.ValueEvaluator;

import app.function.OfflineRegionHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZoomOptions extends CameraOptionsBase {
    @NotNull
    public final AnimatorType zoom = AnimatorType.ZOOM;

    public ZoomOptions(@Nullable ValueEvaluator evaluator, @Nullable AnimatorOptions options, @Nullable OfflineRegionHandle builderAction) {
        // A null evaluator is passed to the base unchanged.
        super(evaluator, options);
        if (builderAction != null)
            builderAction.invoke(this);
    }

    public ZoomOptions(@Nullable AnimatorOptions options, @Nullable OfflineRegionHandle builderAction) {
        super(CameraEvaluator.DOUBLE, options);
        if (builderAction != null)
            builderAction.invoke(this);
    }

    @NotNull
    @Override
    public final AnimatorType getType() {
        return zoom;
    }
}
