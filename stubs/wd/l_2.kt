// Stand-in for the Kotlin Result helpers: f makes a failure.
package wd

object l_2 {
    @JvmStatic
    fun f(error: Throwable): Any = Result.failure<Any?>(error)
}
