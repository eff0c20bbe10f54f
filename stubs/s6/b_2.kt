// Stand-in for a unit of work the event store runs.
package s6

interface b_2 {
    fun e(): Any?
}
