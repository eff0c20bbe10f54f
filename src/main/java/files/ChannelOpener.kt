package files

import java.nio.channels.FileChannel

/** Opens a file channel. */
interface ChannelOpener {
    fun openChannel(): FileChannel
}
