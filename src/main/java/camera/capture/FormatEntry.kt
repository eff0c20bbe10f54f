package camera.capture

import player.MediaFormat

/** A format in use, with the reason it was chosen and the session it belongs to. */
class FormatEntry(@JvmField val format: MediaFormat, @JvmField val code: Int, @JvmField val label: Any?, @JvmField val kind: Int)
