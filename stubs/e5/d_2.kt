// Stand-in for the media codec adapter interface.
package e5

import android.os.Bundle

interface d_2 {
    fun b(bundle: Bundle)

    fun c(index: Int, obj: y2.b_2, offset: Long, size: Int)

    fun d(index: Int, size: Int, offset: Long, flags: Int)

    fun flush()

    fun start()

    fun shutdown()
}
