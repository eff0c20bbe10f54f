/*
 * Builds the intent for picking images or videos, trying three options in order: the system photo
 * picker action, an activity that handles the androidx PICK_IMAGES action, and finally
 * ACTION_OPEN_DOCUMENT. The first two set the MIME type from the request's media type and open
 * launch tab 1.
 */
package photopicker

import android.app.Activity
import android.content.Intent
import camera.capture.CaptureRequest
import common.ActivityContract
import platform.compat.CompatUtils

/**
 * An [ActivityContract] to pick media from storage using the Android photo picker.
 */
class PhotoPickerContract : ActivityContract(0) {
    override fun createIntent(context: Activity, input: CaptureRequest): Intent {
        val intent = if (CompatUtils.isPhotoPickerAvailable()) {
            Intent("android.provider.action.PICK_IMAGES").apply {
                type = CompatUtils.toMimeType(input.mediaType as VisualMediaType)
                // This cast throws ClassCastException if the options are not PickerOptions, even
                // though its result is not used.
                input.options as PickerOptions
                putExtra("android.provider.extra.PICK_IMAGES_LAUNCH_TAB", 1)
            }
        } else {
            // The picker activity is resolved twice, once to test for it and once to read its
            // package and class, which then make the intent explicit.
            if (CompatUtils.resolvePickImagesActivity(context) != null) {
                val pickImagesActivityInfo = CompatUtils
                    .resolvePickImagesActivity(context)
                val activityInfo = checkNotNull(pickImagesActivityInfo).activityInfo
                Intent("androidx.activity.result.contract.action.PICK_IMAGES").apply {
                    setClassName(activityInfo.applicationInfo.packageName, activityInfo.name)
                    type = CompatUtils.toMimeType(input.mediaType as VisualMediaType)
                    input.options as PickerOptions
                    putExtra("androidx.activity.result.contract.extra.PICK_IMAGES_LAUNCH_TAB", 1)
                }
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = CompatUtils.toMimeType(input.mediaType as VisualMediaType)
                    if (type == null) {
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*","video/*"))
                    }
                }
            }
        }
        return intent
    }
}
