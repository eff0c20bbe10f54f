package codec

import android.media.MediaCodec

/** An encoded buffer: its index and info. */
class CodecOutput(@JvmField val index: Int, @JvmField val info: MediaCodec.BufferInfo)
