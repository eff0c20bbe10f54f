// Stand-in for a short-named holder of helpers: a_3 Firebase messaging's application context, set
// by the host activity; p a direct executor; C the main-thread executor; b awaits a task's result.
package android.support.v4.media.session

import android.content.Context
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object b_2 {
    lateinit var a_3: Context

    @JvmStatic
    fun p(): Executor = Executor { it.run() }

    @JvmStatic
    fun C(): Executor = Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun b(task: CompletableFuture<Any?>): Any? = try {
        task.get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
}
