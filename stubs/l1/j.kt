// Stand-in for the resolver of a future made from a completer.
package l1

interface j {
    fun u(completer: i_2): Any?
}
