package util

import android.os.Build

/** The platform's SDK level. */
object Platform {
    @JvmField
    val sdkInt = Build.VERSION.SDK_INT
}
