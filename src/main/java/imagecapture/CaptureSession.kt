package imagecapture

import codec.CaptureTask

/** The session that delivers a capture task's results. */
class CaptureSession(@JvmField val task: CaptureTask)
