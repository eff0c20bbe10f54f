package picker

import android.net.Uri

/** A picker waiting for its result: busy until handleUri receives it. */
open class PickerSession {
    @JvmField var busy = true
    @JvmField var picked: Uri? = null

    open fun handleUri(uri: Uri) {
        picked = uri
    }
}
