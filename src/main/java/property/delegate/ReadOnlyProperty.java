/*
 * Delegate contract that returns a property's value for a given receiver, which may be null.
 */
package property.delegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty {
    Object getValue(@Nullable Object thisRef, @NotNull KProperty property);
}
