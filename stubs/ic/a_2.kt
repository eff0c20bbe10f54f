// Stand-in for the web view plug-in's error: r its code, s its message, t its details.
package ic

class a_2(@JvmField val r: String, @JvmField val s: String, @JvmField val t: String?) : Throwable(s)
