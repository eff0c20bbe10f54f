/*
 * Extends the read-only delegate with a setter that stores a value for a receiver and property.
 */
package property.delegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty extends ReadOnlyProperty {
    void setValue(@Nullable Object thisRef, @NotNull KProperty property, Object value);
}
