package recording

import java.io.File

/** Where a recording is saved: options.file. */
class FileOutputSettings(@JvmField val options: Options) {
    class Options(@JvmField val file: File)
}
