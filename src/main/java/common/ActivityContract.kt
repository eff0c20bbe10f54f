package common

import android.app.Activity
import android.content.Intent
import camera.capture.CaptureRequest

/** A contract that makes the intent an activity is started for. */
abstract class ActivityContract(@JvmField val kind: Int) {
    abstract fun createIntent(context: Activity, input: CaptureRequest): Intent
}
