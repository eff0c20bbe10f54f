// Stand-in for a future callback: a receives the value, e the failure.
package m0

interface c_2 {
    fun a(obj: Any?)

    fun e(error: Throwable)
}
