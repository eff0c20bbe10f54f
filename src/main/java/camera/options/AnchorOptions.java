/*
 * Animator options tagged with the ANCHOR type. The constructor passes a shared CameraEvaluator of
 * kind 4, together with the given padding options, to the base, then lets an optional builder
 * action configure the new instance.
 */
package camera.options;

import animation.AnimatorOptions;
import animation.AnimatorType;

import app.function.OfflineRegionHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnchorOptions extends CameraOptionsBase {
    public static final CameraEvaluator DEFAULT_OPTIONS = new CameraEvaluator(4);

    @NotNull
    public final AnimatorType anchor;

    public AnchorOptions(@Nullable AnimatorOptions padding, @Nullable OfflineRegionHandle builderAction) {
        super(DEFAULT_OPTIONS, padding);
        if (builderAction != null)
            builderAction.invoke(this);
        anchor = AnimatorType.ANCHOR;
    }

    @NotNull
    @Override
    public final AnimatorType getType() {
        return anchor;
    }
}
