package animation

import android.animation.TypeEvaluator

/** Evaluates a camera animator's values between its start and end. */
interface ValueEvaluator : TypeEvaluator<Any>
