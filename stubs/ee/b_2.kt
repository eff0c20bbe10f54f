// Stand-in for a file-channel opener.
package ee

import java.nio.channels.FileChannel

interface b_2 {
    fun k(): FileChannel
}
