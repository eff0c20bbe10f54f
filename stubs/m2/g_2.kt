// Stand-in for the Exif reader, over the platform's ExifInterface.
package m2

import android.media.ExifInterface
import java.io.InputStream

class g_2(input: InputStream) {
    @JvmField
    val a = ExifInterface(input)
}
