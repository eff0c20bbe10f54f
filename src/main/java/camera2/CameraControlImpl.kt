package camera2

import java.util.concurrent.Executor

/** The camera's control: it applies session configurations on its executor. */
class CameraControlImpl(@JvmField val executor: Executor) {
    @JvmField
    var sessionUpdates = 0
}
