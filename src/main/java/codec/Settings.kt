package codec

/** An encoder's frame rates: captureFps the rate frames are captured at, frameRate the video's. */
class Settings(@JvmField val captureFps: Int, @JvmField val frameRate: Int)
