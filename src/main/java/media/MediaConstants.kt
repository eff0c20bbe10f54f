/*
 * Holds one shared UUID constant, created once with the object.
 */
package media

import java.util.UUID

/** Media constants. */
object MediaConstants {
    @JvmField
    val defaultUuid = UUID(0L, 0L)
}
