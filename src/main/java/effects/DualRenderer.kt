package effects

import java.util.concurrent.Executor
import processing.SurfaceProcessor

/** A processor that renders two camera streams into one. */
class DualRenderer(executor: Executor) : SurfaceProcessor(executor)
