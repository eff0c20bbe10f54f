package camera.options

import animation.AnimatorOptions
import animation.AnimatorType
import animation.ValueEvaluator

/** The options of a camera animator: its evaluator and animator options; getType what it animates. */
abstract class CameraOptionsBase(@JvmField val evaluator: ValueEvaluator?, @JvmField val options: AnimatorOptions?) {
    abstract fun getType(): AnimatorType?
}
