/*
 * Animator options tagged with the PITCH type, using CameraEvaluator.DOUBLE as the evaluator; an
 * optional builder action configures the instance inside the constructor, before the type field is
 * assigned.
 */
package camera.options;

import animation.AnimatorOptions;
import animation.AnimatorType;

import app.function.OfflineRegionHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PitchOptions extends CameraOptionsBase {
    @NotNull
    public final AnimatorType pitch;

    public PitchOptions(@Nullable AnimatorOptions options, @Nullable OfflineRegionHandle builderAction) {
        super(CameraEvaluator.DOUBLE, options);
        if (builderAction != null)
            builderAction.invoke(this);
        pitch = AnimatorType.PITCH;
    }

    @NotNull
    @Override
    public final AnimatorType getType() {
        return pitch;
    }
}
