// Stand-in for the crypto info of an encrypted sample: i the platform's CryptoInfo.
package y2

import android.media.MediaCodec

class b_2 {
    @JvmField
    val i = MediaCodec.CryptoInfo()
}
