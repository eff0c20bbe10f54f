// Stand-in for a one-argument function interface.
package v7

interface e_2 {
    fun applyValue(o: Any?): Any?
}
