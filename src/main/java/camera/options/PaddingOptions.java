/*
 * Animator options tagged with the PADDING type. The base receives DEFAULT_ZOOM, which is
 * CameraEvaluator.EDGE_INSETS, as its evaluator, and an optional builder action then configures
 * the instance before the type field is set.
 */
package camera.options;

import animation.AnimatorOptions;
import animation.AnimatorType;

import app.function.OfflineRegionHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaddingOptions extends CameraOptionsBase {
    @NotNull
    public final AnimatorType padding;

    public PaddingOptions(@Nullable AnimatorOptions options, @Nullable OfflineRegionHandle builderAction) {
        super(CameraOptionsDefaults.DEFAULT_ZOOM, options);
        if (builderAction != null)
            builderAction.invoke(this);
        padding = AnimatorType.PADDING;
    }

    @NotNull
    @Override
    public final AnimatorType getType() {
        return padding;
    }
}
