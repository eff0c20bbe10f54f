/*
 * Wraps Android platform calls for windows, accessibility, attribution, icons and the system photo
 * picker in static helpers that Java can call through @JvmStatic. Most helpers forward one call
 * unchanged. setEdgeToEdge combines a system UI flag change with the decor fitting setting.
 * isPhotoPickerAvailable and resolvePickImagesActivity decide whether a picker can be used, and
 * toMimeType turns a picker media type into a MIME filter. No state is held, so the calls may come
 * in any order.
 */
package platform.compat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import errors.UnmatchedCaseException
import photopicker.ImageAndVideoType
import photopicker.ImageType
import photopicker.PickerMediaType
import photopicker.VideoType

object CompatUtils {

    @JvmStatic
    fun setFitsSystemWindows(window: Window, fitSystemWindows: Boolean) {
        window.setDecorFitsSystemWindows(fitSystemWindows)
    }

    @JvmStatic
    fun setEdgeToEdge(window: Window, edgeToEdge: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        // Edge-to-edge sets SYSTEM_UI_FLAG_LAYOUT_STABLE and stops the decor fitting the system
        // windows, otherwise the flag is cleared; all other visibility bits are kept as read.
        systemUiVisibility = if (edgeToEdge) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv())
        }
        decorView.systemUiVisibility = systemUiVisibility
        window.setDecorFitsSystemWindows(!edgeToEdge)
    }

    @JvmStatic
    fun getStateDescriptionOf(accessibilityNodeInfo: AccessibilityNodeInfo): CharSequence? {
        return accessibilityNodeInfo.stateDescription
    }

    @JvmStatic
    fun setStateDescriptionOf(
        accessibilityNodeInfo: AccessibilityNodeInfo,
        stateDescription: CharSequence?
    ) {
        accessibilityNodeInfo.stateDescription = stateDescription
    }

    @JvmStatic
    fun isPhotoPickerAvailable(): Boolean {
        // True on API 33 and up; on API 30 to 32 it also needs the R extension at version 2 or
        // more. Because && short-circuits, SdkExtensions, which exists from API 30, is only
        // queried on those versions.
        return Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(
            Build.VERSION_CODES.R
        ) >= 2
    }

    @JvmStatic
    fun sdkExtensionVersion(sdkExtension: Int): Int {
        return SdkExtensions.getExtensionVersion(sdkExtension)
    }

    @JvmStatic
    fun resolvePickImagesActivity(context: Context): ResolveInfo? {
        // Only activities from system apps that accept default-category intents for this action
        // can match; a null result means none did.
        val pickImages = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
        return context.packageManager.resolveActivity(
            pickImages,
            PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
        )
    }

    @JvmStatic
    fun getAttributionTag(context: Context): String? {
        return context.attributionTag
    }

    @JvmStatic
    fun adaptiveIconFromUri(uri: Uri): Icon {
        return Icon.createWithAdaptiveBitmapContentUri(uri)
    }

    @JvmStatic
    fun createAttributedContext(context: Context, tag: String): Context {
        return context.createAttributionContext(tag)
    }

    @JvmStatic
    fun toMimeType(input: PickerMediaType): String? {
        // Combined image and video maps to null, so no single MIME type narrows the pick; any
        // subtype other than the three listed throws UnmatchedCaseException.
        return when (input) {
            is ImageType -> "image/*"
            is VideoType -> "video/*"
            is ImageAndVideoType -> null
            else -> throw UnmatchedCaseException()
        }
    }

}
