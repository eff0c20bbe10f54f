package codec

import android.net.Uri

/** A captured image saved to storage. */
class SavedResult(@JvmField val savedUri: Uri?)
