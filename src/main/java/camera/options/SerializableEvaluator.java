/*
 * TypeEvaluator extended with an accept check that takes a fraction, a start value and an array of
 * end values.
 */
package camera.options;

import android.animation.TypeEvaluator;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public interface SerializableEvaluator extends TypeEvaluator {

    boolean accept(@NotNull Serializable fraction, @NotNull Object startValue, @NotNull Object[] endValue);
}
