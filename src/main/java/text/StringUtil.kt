/*
 * Joins a prefix and an int, so appendInt(5, "n") gives "n5".
 */
package text

/** String helpers. */
object StringUtil {
    @JvmStatic
    fun appendInt(value: Int, prefix: String): String = prefix + value
}
