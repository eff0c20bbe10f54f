// Stand-in for a subtitle sink: c every entry, j the start of delivery, b receives delivered entries.
package q4

class i_2(@JvmField var j: Long) {
    @JvmField
    val c = ArrayList<h_2>()

    @JvmField
    val delivered = ArrayList<h_2>()

    fun b(entry: h_2) {
        delivered.add(entry)
    }
}
