// Stand-in for an async function from a value to a future.
package m0

interface a_2 {
    fun apply(o: Any?): a8.d_2
}
