package pipeline

import holder.ValueBox

/** The capture pipeline: renderHolder the processor that renders, once the pipeline is ready. */
class PipelineState(@JvmField val renderHolder: ValueBox?)
