/*
 * Blends a start and an end value for animators by fraction, with kind choosing how: kind 0 reads
 * both as numbers and returns a Double, kind 1 blends each side of two edge insets, and any other
 * kind blends the x and y of two screen points.
 */
package camera.options

import animation.ValueEvaluator
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate

/** Interpolates camera values: kind 0 numbers, 1 edge insets, 2 and 4 screen points. */
class CameraEvaluator(@JvmField val kind: Int) : ValueEvaluator {
    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        // Linear blend: fraction 0.25 from 10 to 30 gives 10 + 0.25 × 20 = 15, and fractions
        // outside 0 to 1 extrapolate.
        val lerp = { start: Double, end: Double -> start + fraction * (end - start) }
        return when (kind) {
            0 -> lerp((startValue as Number).toDouble(), (endValue as Number).toDouble())
            1 -> {
                val (start, end) = startValue as EdgeInsets to endValue as EdgeInsets
                EdgeInsets(lerp(start.top, end.top), lerp(start.left, end.left), lerp(start.bottom, end.bottom), lerp(start.right, end.right))
            }
            else -> {
                val (start, end) = startValue as ScreenCoordinate to endValue as ScreenCoordinate
                ScreenCoordinate(lerp(start.x, end.x), lerp(start.y, end.y))
            }
        }
    }

    companion object {
        @JvmField val DOUBLE = CameraEvaluator(0)
        @JvmField val EDGE_INSETS = CameraEvaluator(1)
        @JvmField val POINT = CameraEvaluator(2)
    }
}
