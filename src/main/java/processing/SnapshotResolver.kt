package processing

import futures.Completer
import futures.FutureResolver

/** Takes a snapshot at the given JPEG quality and rotation. */
class SnapshotResolver(@JvmField val quality: Int, @JvmField val rotation: Int, @JvmField val processor: SurfaceProcessor) : FutureResolver {
    override fun attach(completer: Completer): Any? {
        processor.snapshot(quality, rotation, completer)
        return "DefaultSurfaceProcessor#snapshot"
    }
}
