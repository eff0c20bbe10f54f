/*
 * Adapts a single object to many unrelated callback, codec, layout, channel and camera interfaces.
 * The constructor's kind number and the untyped target decide what each call does. The kind-only
 * constructor seeds target according to kind, while the other constructors fix the kind at 25 or 2
 * and build target themselves. Methods shared by several roles, such as a and e, branch on kind.
 * The rest cast target straight to the one type they need, so calling them on an adapter built for
 * another role fails at the cast. The companion holds static image, feature-group and character
 * helpers that use no instance state.
 */
package app.bridge

import android.app.Activity
import android.content.ClipDescription
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CaptureRequest
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Size
import android.view.View

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.profileinstaller.ProfileInstallReceiver

import b3.q0

import app.controller.DartCall
import app.controller.DartReplyHandler
import app.controller.DartResultCallback
import app.controller.DartResults
import app.controller.ProxyApiChannel

import app.tasks.ImageCapture
import app.tasks.ImageCaptureException
import app.tasks.ImageProxy
import app.tasks.RequestedFeatureGroup
import app.tasks.UseCase
import app.tasks.VideoCapture

import e5.d_2

import f2.h_2

import f3.l_2

import codec.FirebaseRequest

import g5.n0_2

import i0.e2_2
import i0.f0_2

import i3.j

import i7.e_2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.Buffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import k0.g_2
import k0.r_2

import l3.g1_2
import l3.y0_2
import l3.z0_2

import mc.s
import platform.compat.TaggedHandler

import s2.p0_2

import v.l2_2

import w8.t_2

import wb.i_2
import wb.n_2
import wb.o_2

import xc.p_2

class MultiRoleAdapter(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : a8.b_2, m0.c_2, i_2, d_2, ee.b_2, y0_2, n0_2, o_2, h_2,
    j {

    private fun onProfileCompressed(e: Throwable) {}

    /**
     * Kind 1 keeps target null, kind 12 gets a fresh Object, and kind 15 gets an AtomicInteger
     * starting at 0. Every other kind starts with an empty HashSet.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            1 -> {}
            12 -> target = Any()
            15 -> target = AtomicInteger(0)
            else -> target = HashSet<Any?>()
        }
    }

    constructor(view: e2_2) : this(25, io.flutter.view.b_2(view))

    /**
     * Kind is fixed at 2. On API level 25 and above target comes from b2.f_2; below that it comes
     * from a7.d_2, which takes an extra argument of 3.
     */
    constructor(uri: Uri, description: ClipDescription, last: Uri) : this(
        2, (if (Build.VERSION.SDK_INT >= 25) b2.f_2(
            uri,
            description,
            last
        ) else a7.d_2(uri, description, last, 3))
    )

    /**
     * Kinds 4 and 5 both forward null to DartResults.succeed, kind 8 ignores the value, and kind 9
     * runs the target; obj is unused in those branches. Every other kind treats obj as a buffer and
     * target as the FirebaseRequest that owns it.
     */
    override fun a(obj: Any?) {
        when (kind) {
            4 -> {
                DartResults.succeed(null, target as DartResultCallback)
                return
            }
            5 -> {
                DartResults.succeed(null, target as DartResultCallback)
                return
            }
            8 -> {
                return
            }
            9 -> {
                (target as s0.j).run()
            }
            else -> {
                val buffer = obj as g1.u_2
                val captor = target as FirebaseRequest
                buffer.b(captor.r.l())
                // The submitted-or-canceled flag is checked after buffer.b has received the value
                // from captor.r. When the flag is set, the call throws before h is set or c is
                // called.
                if (buffer.f.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.h = true
                buffer.c()
                m0.k_2.a(m0.k_2.f(buffer.d), TaggedHandler(21, this), captor.i)
            }
        }
    }

    override fun getData(): id.h_2 = (this.target as h_2).getData()

    /**
     * Failure counterpart of a, using the same kind dispatch. For kind 4, a c0.o_2 error takes the
     * same DartResults.succeed(null, ...) call that a makes, and any other error goes to
     * DartResults.fail. Kind 5 always uses DartResults.fail, kind 8 closes the target, kind 9
     * ignores the error, and other kinds report it to the FirebaseRequest with code 0.
     */
    override fun e(error: Throwable) {
        when (kind) {
            4 -> {
                val callback: DartResultCallback = target as DartResultCallback
                if (error is c0.o_2) {
                    DartResults.succeed(null, callback)
                } else {
                    DartResults.fail(error, callback)
                }
            }
            5 -> {
                DartResults.fail(error, target as DartResultCallback)
            }
            8 -> {
                (target as c0.y0_2).close()
            }
            9 -> {}
            else -> {
                (target as FirebaseRequest).b(0, "Unable to acquire InputBuffer.", error)
            }
        }
    }

    /**
     * Maps the code to a name, logs it, and then always stores the raw code as the receiver's
     * result code, whatever the name. Codes without a name, such as 0 or 9, log an empty message
     * at debug level.
     */
    override fun i(
        code: Int,
        error: Any?
    ) {
        val result = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are failures that carry a throwable.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", result, error as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun j() = (target as g5.t_2).u()

    /**
     * Each call opens a new stream on the target file, and FileNotFoundException propagates if the
     * file cannot be opened. Closing the returned channel also closes that stream.
     */
    @Throws(FileNotFoundException::class)
    override fun k(): FileChannel = FileInputStream(target as File?).getChannel()

    /**
     * Subtracts r() from field g of the layout target; for example, g of 1080 and r() of 48 give
     * 1032.
     */
    override fun m(): Int {
        val layoutManager: g5.t_2 = target as g5.t_2
        return layoutManager.g - layoutManager.r()
    }

    /**
     * Wraps p0 in an i2.c_2 with null and 0 before delegating to the h_2 target.
     */
    override fun n(p0: p_2, p1: rc.g_2): Any? =
        (target as h_2).n(i2.c_2(p0, null, 0), p1)

    override fun o(index: Int): View? = (target as g5.t_2).o(index)

    /**
     * Stores null, so the db.d_2 holds no sink until onListen runs again.
     */
    override fun onCancel(obj: Any?) {
        (target as db.d_2).a = null
    }

    /**
     * The sink must be a wb.h_2, and it replaces any sink stored earlier.
     */
    override fun onListen(obj: Any?, sink: wb.g_2) {
        (target as db.d_2).a = sink as wb.h_2
    }

    /**
     * Only the method name "check" is served. Its reply is the list of transport names
     * TaggedHandler.getConnectionTypes derives from the active network's capabilities; any other
     * name is answered through c().
     */
    override fun onMethodCall(
        call: n_2,
        result: wb.p_2
    ) {
        if ("check" == call.a) {
            val connectivityManager: ConnectivityManager =
                (target as TaggedHandler).target as ConnectivityManager
            val transportName = TaggedHandler.getConnectionTypes(
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            )
            (result as vb.h_2).a(transportName)
        } else {
            (result as vb.h_2).c()
        }
    }

    /**
     * Subtracts both the extra space in the layout params' a rect and the top margin from the
     * view's top. For example, top 100, a.top 8 and topMargin 4 give 88.
     */
    override fun f(view: View): Int {
        val layoutParams = view.layoutParams as g5.u_2
        return view.top - layoutParams.a.top - layoutParams.topMargin
    }

    /**
     * Mirror of f for the bottom edge, so the values are added: bottom 300, a.bottom 6 and
     * bottomMargin 4 give 310.
     */
    override fun p(view: View): Int {
        val layoutParams = view.layoutParams as g5.u_2
        return view.bottom + layoutParams.a.bottom + layoutParams.bottomMargin
    }

    override fun flush() {}

    /**
     * YUV_420_888 goes to YUV-to-JPEG encoding, JPEG and JPEG_R go to the JPEG copy, and
     * anything else throws. The finally block closes the underlying ImageProxy on every path,
     * including that throw. The JPEG path has already copied the pixel bytes into its own array by
     * the time of closing.
     */
    @Throws(Exception::class)
    fun processImage(obj: Any?): Any {
        val img = obj as h0.b_2
        val image = img.a
        return try {
            val format = image.c
            if (format == ImageFormat.YUV_420_888) {
                convertYuvToJpeg(img)
            } else if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
                toJpegImageWithQuirk(img, format)
            } else {
                throw IllegalArgumentException("Unexpected format: $format")
            }
        } finally {
            (image.a as ImageProxy).close()
        }
    }

    override fun b(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * The buffer offset is fixed at 0 and obj.i is passed as the crypto info. The Long goes into
     * the presentation-time position, and the Int named size goes into the flags position.
     */
    override fun c(
        index: Int,
        obj: y2.b_2,
        offset: Long,
        size: Int
    ) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, obj.i, offset, size)
    }

    /**
     * The buffer offset is always 0, and the Long named offset is passed as the presentation time.
     */
    override fun d(
        index: Int,
        size: Int,
        offset: Long,
        flags: Int
    ) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, offset, flags)
    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Nothing is sent when api.ignoreCallsToDart is set; instead, the ignore-calls error goes to the callback's
     * reply queue. Nothing is sent either when the instance manager already holds the key.
     * Otherwise instanceManager.addHostCreatedInstance yields the identifier, which is sent on the
     * pigeon_newInstance channel with DartReplyHandler handling the reply.
     */
    fun createCaptureRequestKey(
        pigeon_instanceArg: CaptureRequest.Key<*>,
        callback: DartCall
    ) {
        val replyQueue = callback.callback
        val api = target as ProxyApiChannel
        val instanceManager = api.instanceManager

        if (api.ignoreCallsToDart) {
            unnamed.i_2.t("ignore-calls-error", "Calls to Dart are being ignored.", "", "CaptureRequestKey", replyQueue)
            return
        }
        if (instanceManager.containsInstance(pigeon_instanceArg)) {
            return
        }
        val identifier = instanceManager.addHostCreatedInstance(pigeon_instanceArg)
        t_2(api.messenger, "dev.flutter.pigeon.camera_android_camerax.CaptureRequestKey.pigeon_newInstance", api.codec(), null).i0(listOf(identifier), DartReplyHandler(0, callback))
    }

    override fun l() {}

    fun createSessionSettings(
        pigeonInstanceArg: s2.x_2
    ): e3.i_2 {
        pigeonInstanceArg.b!!
        pigeonInstanceArg.b!!
        return e3.i_2.a
    }

    override fun start() {}

    /**
     * Depth-first include/exclude search over featureCombinationSorted that returns the first
     * candidate set the camera accepts. Because the include branch is tried first at every depth,
     * candidates with earlier sorted features win. For example, sorted [A, B] and an empty
     * combination visit the leaves {A,B}, {A}, {B} and then {}. With n sorted features, up to 2^n
     * leaves are checked.
     */
    fun resolveFeatureGroupRec(
        requestedFeatureGroup: RequestedFeatureGroup,
        featureCombinationSorted: ArrayList<d0.a_2>,
        distance: Int,
        featureCombination: List<d0.a_2>
    ): g0.e_2 {
        // Leaf: an include-or-exclude choice has been made for every sorted feature.
        if (distance >= featureCombinationSorted.size) {
            val requiredFeatures = requestedFeatureGroup.w
            // Required features come first in insertion order, followed by the chosen ones, and a
            // feature present in both appears only once.
            val set = (LinkedHashSet<Any?>(s.H(requiredFeatures.size + featureCombination.size))).apply {
                addAll(requiredFeatures)
                addAll(featureCombination)
                c0.e_2.i("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = $this, useCases = " + requestedFeatureGroup.u)
            }
            val cameraInfo = target as f0_2
            val resolvedFeatures = e0.c_2(set)
            for (item in set) {
                val feature = item as d0.a_2
                // A single feature whose b check fails rejects the whole candidate with g0.b_2.a,
                // which sends the caller on to the exclude branch.
                if (!feature.b(requestedFeatureGroup, cameraInfo)) {
                    c0.e_2.i("CameraInfoInternal", "$feature is not supported.")
                    return g0.b_2.a
                }
            }
            // Either exception from R counts as an unsupported candidate instead of propagating.
            try {
                c0.e_2.R(cameraInfo, requestedFeatureGroup, resolvedFeatures)
            } catch (e: IllegalArgumentException) {
                c0.e_2.j("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return g0.b_2.a
            } catch (e: n0.e_2) {
                c0.e_2.j("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return g0.b_2.a
            }
            return g0.a_2(e0.c_2(set))
        } else {
            val finalDistance = distance + 1
            // First try with the feature at this position included, then without it.
            return when (val maybeFeatureGroup = this.resolveFeatureGroupRec(
                requestedFeatureGroup,
                featureCombinationSorted,
                finalDistance,
                featureCombination + featureCombinationSorted[distance]
            )) {
                is g0.a_2 -> maybeFeatureGroup
                else -> resolveFeatureGroupRec(
                    requestedFeatureGroup,
                    featureCombinationSorted,
                    finalDistance,
                    featureCombination
                )
            }
        }
    }

    /**
     * Logs first and then posts the event through the dispatcher's handler. When no handler is
     * set, the event is dropped after logging.
     */
    fun onAudioSinkError(exception: Exception) {
        v2.a_2.m("MediaCodecAudioRenderer", "Audio sink error", exception)
        val eventDispatcher = (target as q0).W0
        val handler: Handler? = eventDispatcher.a
        if (handler != null) {
            handler.post(b3.n_2(eventDispatcher, exception, 6))
        }
    }

    override fun shutdown() {}

    override fun g(source: z0_2) {
        val builder = target as l_2
        builder.H.g(builder)
    }

    fun concatenateTracks() {
        val builder: l_2 = (target as l_2)
        builder.I += -1

        if (builder.I > 0) {
            return
        }

        val codecs = builder.K
        // Total entry count over all codecs, used to size the flat array.
        var max = 0

        for (codec in codecs) {
            codec.b()
            max += codec.Z.a
        }

        val audioCodecInfo = arrayOfNulls<p0_2>(max)
        var distance = 0

        // The second pass copies entries in codec order: counts of 2 and 3 put the first codec's
        // entries at 0–1 and the second's at 2–4.
        for (codec in builder.K) {
            codec.b()
            val begin = codec.Z.a
            var feature = 0

            while (feature < begin) {
                codec.b()
                audioCodecInfo[distance] = codec.Z.a(feature)

                feature += 1
                distance += 1
            }
        }

        builder.J = g1_2(audioCodecInfo)
        // H is notified only after J holds the combined array.
        builder.H.q(builder)
    }

    /**
     * Builds a content URI from the configured root that most specifically contains the canonical
     * form of the file.
     */
    fun getContentUriForFile(f: File, relativePartOfPath: String): Uri {
        val paths = o1.b_2.c(target as Activity, relativePartOfPath)
        val canonicalPath: String
        try {
            canonicalPath = f.canonicalPath
        } catch (e: IOException) {
            // Failing to canonicalize is reported as an IllegalArgumentException, like a missing
            // root.
            throw IllegalArgumentException("Failed to resolve canonical path for $f")
        }
        var mostSpecific: Map.Entry<*, *>? = null

        // Picks the configured root with the longest path that contains the file.
        for (pathEntry in paths.b.entries) {
            val rootPath = pathEntry.value.path
            // The appended "/" requires the file to lie below the root, not merely share its name
            // prefix. Among matching roots, the longest path wins.
            if (o1.b_2.a(canonicalPath).startsWith(o1.b_2.a(rootPath) + "/") && (mostSpecific == null || rootPath.length > (mostSpecific.value as File).path.length)) {
                mostSpecific = pathEntry
            }
        }

        if (mostSpecific == null) {
            throw IllegalArgumentException("Failed to find configured root that contains " + canonicalPath)
        } else {
            val rootPath = (mostSpecific.value as File).path
            // Strips the root plus its separator. For example, root /data/app/files and file
            // /data/app/files/img/a.png leave img/a.png.
            val relativePath: String = if (rootPath.endsWith("/")) {
                canonicalPath.substring(rootPath.length)
            } else {
                canonicalPath.substring(rootPath.length + 1)
            }

            // The root key is encoded in full, while the relative path keeps its slashes. With key
            // images, the path above becomes images/img/a.png under the authority paths.a.
            val encodedPath = Uri.encode(mostSpecific.key as String) + "/" + Uri.encode(relativePath, "/")
            return Uri.Builder().scheme("content").authority(paths.a).encodedPath(encodedPath).build()
        }
    }

    /**
     * Copies the first plane's bytes into a new array and pairs them with the Exif and geometry
     * fields of bd.
     */
    fun toJpegImageWithQuirk(b: h0.b_2, format: Int): s0.b_2 {
        val bd = b.a
        val quirkHolder = target as io.flutter.view.b_2
        val image = bd.a as ImageProxy
        val quirk = quirkHolder.s_2 as IncorrectJpegMetadataQuirk?
        var prefixEnd = 0
        var buffer: ByteArray
        if (quirk != null) {
            val fullBuffer = image.e()[0].b()
            val capacity = fullBuffer.capacity()
            buffer = ByteArray(capacity)
            (fullBuffer as Buffer).rewind()
            fullBuffer.get(buffer)
            // Scanning starts at offset 2, just past the leading two bytes.
            var searchIndex = 2
            var index = 2
            // Walks the JPEG marker segments; if the chain breaks before the start-of-scan
            // marker (0xFFDA), the data is trimmed to the next start-of-image marker (0xFFD8).
            while (true) {
                if (index + 4 <= capacity && buffer[index] == (-1).toByte()) {
                    if (buffer[index + 1] != (-38).toByte()) {
                        // The segment length is a big-endian 16-bit value, plus 2 for the marker
                        // bytes. For example, bytes 0x00 0x10 give 18, moving index from 2 to 20.
                        val segmentLength = (
                            (buffer[index + 2].toInt() and 0xff) shl 8 or (buffer[index + 3].toInt() and 0xff)
                        ) + 2
                        index += segmentLength
                        continue
                    }
                } else {
                    // Searches from offset 2 for the next start-of-image pair; a match at 500
                    // makes the copy start at 500.
                    while (true) {
                        val nextIndex = searchIndex + 1
                        if (nextIndex >= capacity) {
                            prefixEnd = -1
                            break
                        }
                        if (buffer[searchIndex] == (-1).toByte() && buffer[nextIndex] == (-40).toByte()) {
                            prefixEnd = searchIndex
                            break
                        }
                        searchIndex = nextIndex
                    }
                    // When no later start-of-image marker exists, the full capacity-sized copy is
                    // kept.
                    if (prefixEnd == -1) {
                        break
                    }
                }
                // On the start-of-scan path prefixEnd is still 0, so this copy only trims bytes
                // past the buffer's limit.
                buffer = Arrays.copyOfRange(buffer, prefixEnd, fullBuffer.limit())
                break
            }
        } else {
            val fullBuffer = image.e()[0].b()
            buffer = ByteArray(fullBuffer.capacity())
            (fullBuffer as Buffer).rewind()
            fullBuffer.get(buffer)
        }

        val exif = bd.b
        // A null Exif throws NullPointerException here, before any result is built.
        Objects.requireNonNull(exif)
        return s0.b_2(buffer, exif, format, bd.d, bd.e, bd.f, bd.g, bd.h)
    }

    companion object {
        /**
         * Volatile, so a reference written on one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: MultiRoleAdapter? = null

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertYuvToJpeg(b: h0.b_2): s0.b_2 {
            val bd = b.a
            val image = bd.a as ImageProxy
            val cropRect = bd.e
            val jpegBytes = try {
                e_2.N(image, cropRect, b.b, bd.f)
            } catch (error: r0.a_2) {
                throw ImageCaptureException(1, "Failed to encode the image to JPEG.", error)
            }
            val jpegImageMetadata = try {
                val inputStream = ByteArrayInputStream(jpegBytes)
                g_2(m2.g_2(inputStream))
            } catch (e: IOException) {
                throw ImageCaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            r_2.a
            // The transform is shifted so that the crop origin becomes the image origin.
            val matrix = Matrix(bd.g).apply { postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat()) }
            return s0.b_2(
                jpegBytes, jpegImageMetadata, ImageFormat.JPEG, size, rect, bd.f,
                matrix,
                bd.h
            )
        }

        // Always ends with a NullPointerException once the argument has been checked.
        @JvmStatic
        fun create(config: c0.e_2): e3.b_2 {
            l2_2(17)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }

        /**
         * Returns a group label for the combination's kind unless a use case rules it out.
         * Ordinals 0 to 2 are ruled out by a VideoCapture or an n0.g_2.z use case, ordinal 3 by an
         * ImageCapture use case, and other ordinals throw NoWhenBranchMatchedException. With an
         * empty list, both flags stay false, so ordinals 0 to 3 always get a label.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            featureCombination: d0.a_2,
            requiredUseCases: List<UseCase>?
        ): g0.d_2? {
            var isMissingIntraFeatureCombinationRequired = false
            if (requiredUseCases == null || requiredUseCases.isNotEmpty()) {
                for (nextItem in requiredUseCases!!) {
                    if (nextItem is ImageCapture) {
                        isMissingIntraFeatureCombinationRequired = true
                        break
                    }
                }
            }

            var isMissingInterFeatureCombinationRequired = false
            if (requiredUseCases == null || requiredUseCases.isNotEmpty()) {
                for (nextItem in requiredUseCases!!) {
                    if (nextItem is VideoCapture || n0.g_2.z(nextItem)) {
                        isMissingInterFeatureCombinationRequired = true
                        break
                    }
                }
            }

            val label: String?
            when (featureCombination.a().ordinal) {
                0, 1, 2 -> {
                    label = if (isMissingInterFeatureCombinationRequired) {
                        null
                    } else {
                        e0.d_2.PREVIEW.toString() + " or " + e0.d_2.VIDEO_CAPTURE
                    }
                }
                3 -> {
                    label = if (isMissingIntraFeatureCombinationRequired) {
                        null
                    } else {
                        e0.d_2.IMAGE_CAPTURE.toString()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // A non-null label is wrapped together with the combination; a ruled-out case returns
            // null.
            if (label != null) {
                return g0.d_2(label, featureCombination)
            }
            return null
        }

        @JvmStatic
        fun isDialChar(ch: Int): Boolean {
            return 48 <= ch && ch <= 57 || ch == 35 || ch == 42
        }
    }
}
