// Stand-in for CameraX's image processing: N encodes the crop of a YUV_420_888 image to JPEG and
// records the rotation as its Exif orientation.
package i7

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.ExifInterface
import app.tasks.ImageProxy
import java.io.ByteArrayOutputStream
import java.io.File

object e_2 {
    @JvmStatic
    fun N(image: ImageProxy, cropRect: Rect, quality: Int, rotation: Int): ByteArray {
        val (y, u, v) = image.e()
        val sample = { plane: ImageProxy.Plane, row: Int, col: Int ->
            plane.b().get(row * plane.rowStride + col * plane.pixelStride).toInt() and 0xff
        }
        // Converts each pixel to RGB and compresses a Bitmap, whereas CameraX compresses the image
        // as NV21 through YuvImage.
        val pixels = IntArray(cropRect.width() * cropRect.height())
        for (row in cropRect.top until cropRect.bottom) {
            for (col in cropRect.left until cropRect.right) {
                val luma = sample(y, row, col)
                val cb = sample(u, row / 2, col / 2) - 128
                val cr = sample(v, row / 2, col / 2) - 128
                val channel = { value: Double -> value.toInt().coerceIn(0, 255) }
                pixels[(row - cropRect.top) * cropRect.width() + col - cropRect.left] = (0xff shl 24) or
                    (channel(luma + 1.402 * cr) shl 16) or
                    (channel(luma - 0.344 * cb - 0.714 * cr) shl 8) or
                    channel(luma + 1.772 * cb)
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888)
        val stream = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
            throw r0.a_2("Failed to encode the image to JPEG.")
        }
        // Sets only the orientation tag, through a temporary file, whereas CameraX writes its Exif
        // data into the JPEG stream in memory.
        val file = File.createTempFile("yuv", ".jpg")
        try {
            file.writeBytes(stream.toByteArray())
            val exif = ExifInterface(file.path)
            val orientation = when (rotation) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                180 -> ExifInterface.ORIENTATION_ROTATE_180
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_NORMAL
            }
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            exif.saveAttributes()
            return file.readBytes()
        } finally {
            file.delete()
        }
    }
}
