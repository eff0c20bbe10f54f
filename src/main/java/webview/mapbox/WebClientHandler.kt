/*
 * Groups small callbacks selected by kind. Some methods ignore kind: the surface provider, focus
 * check, insets pass-through and id matcher. Others branch on it: value mapping, reply handling
 * and message encoding. f() decodes an argument list, runs one operation, and always sends a
 * single reply list shaped the same way as in the other handler. The companion holds static
 * helpers that read Insets sides and cast a SurfaceControl.Transaction.
 */
package webview.mapbox

import android.graphics.Insets
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.SurfaceControl
import android.view.View
import android.webkit.WebViewClient
import app.tasks.SurfaceProvider
import app.tasks.SurfaceRequest
import v.l2_2
import z1.h1_2

class WebClientHandler(val kind: Int) :
    wb.c_2, wb.b_2, z1.o_2, jc.c_2, q.a_2, v7.e_2, v2.c_2, h4.h_2, SurfaceProvider {

    // The second argument is not stored.
    constructor(kind: Int, extra: Any?) : this(kind)

    /**
     * Creates a fresh SurfaceTexture for each request, sized from request.b. The texture is
     * detached from any GL context before being wrapped in a Surface. The surface, an executor
     * from b_2.p(), and an n0.d_2 holding both objects are passed back through request.b.
     */
    override fun a(request: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.b.width, request.b.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.b(surface, android.support.v4.media.session.b_2.p(), n0.d_2(0, surface, surfaceTexture))
    }

    override fun accept(o: Any?) {
        // Only requires the field to be non-null.
        (o as l3.u0_2).b.javaClass
    }

    /**
     * Kind 14 returns its input unchanged, 16 returns a class's simple name, 18 returns field c,
     * and every other kind returns field b of a q4.a_2.
     */
    override fun applyValue(o: Any?): Any? {
        when (kind) {
            14 -> return o
            16 -> return (o as t3.o_2).a().javaClass.simpleName
            18 -> return (o as s2.p0_2).c
            else -> {
                return (o as q4.a_2).b
            }
        }
    }

    override fun b(view: View): Boolean {
        return view.hasFocus()
    }

    override fun c(o: Any?) {
        when (kind) {
            0 -> {
                // All three kinds act alike. A list of more than one element is made into a failed
                // Result of an ic.a_2, and a value that is not a list reports a channel error.
                // Every path then reads ic.u0_2.c.
                if (o is List<*>) {
                    if (o.size > 1) {
                        Result.failure<Any?>(ic.a_2(o[0] as String, o[1] as String, o[2] as String?))
                        ic.u0_2.c
                    } else {
                        ic.u0_2.c
                    }
                } else {
                    // A non-list input reports a channel error through a_2.t, using the channel
                    // name for the current kind.
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.",
                        ""
                    )
                    ic.u0_2.c
                }
            }
            1 -> {
                if (o is List<*>) {
                    if (o.size > 1) {
                        Result.failure<Any?>(ic.a_2(o[0] as String, o[1] as String, o[2] as String?))
                        ic.u0_2.c
                    } else {
                        ic.u0_2.c
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
                        ""
                    )
                    ic.u0_2.c
                }
            }
            else -> {
                if (o is List<*>) {
                    if (o.size > 1) {
                        Result.failure<Any?>(ic.a_2(o[0] as String, o[1] as String, o[2] as String?))
                        ic.u0_2.c
                    } else {
                        ic.u0_2.c
                    }
                } else {
                    com.mapbox.maps.mapbox_maps.pigeons.a_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory'.",
                        ""
                    )
                    ic.u0_2.c
                }
            }
        }
    }

    /**
     * The insets are returned unchanged, so the view consumes and alters nothing.
     */
    override fun d(view: View, insets: h1_2): h1_2 {
        return insets
    }

    // Accepts the ids COMM and MLLT, or COM and MLL when majorVersion is 2.
    override fun e(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // With majorVersion 2, id3 is never checked, so only id0 to id2 decide the match. For
        // example, 67, 79, 77 followed by 0 passes for version 2 but fails for version 3.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
                || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))
    }

    /**
     * Kind 3 sets a flag on a WebViewClient, and every other kind converts a String through
     * c0.e_2.C. Both paths encode failures into the same three-element list.
     */
    override fun f(obj: Any?, reply: l2_2) {
        val encoded: List<Any?>
        when (kind) {
            3 -> {
                val list = obj as List<Any?>
                val webViewClient = list[0] as WebViewClient
                val shouldOverrideUrlLoading = list[1] as Boolean
                encoded = try {
                    // Only an ic.u0_2 can hold the flag. Any other WebViewClient throws, and the
                    // exception is encoded as a three-element error reply instead of escaping.
                    if (webViewClient !is ic.u0_2) {
                        throw IllegalStateException(
                            "This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading."
                        )
                    }
                    webViewClient.b = shouldOverrideUrlLoading
                    listOf(null)
                } catch (error: Throwable) {
                    if (error is ic.a_2) {
                        listOf(error.r, error.s, error.t)
                    } else {
                        listOf(
                            error.javaClass.simpleName,
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                }
            }
            else -> {
                // All kinds except 3 take this branch, and the result of c0.e_2.C is wrapped in a
                // one-element list. A throw from C is encoded the same way as in kind 3.
                val s = (obj as List<Any?>)[0] as String
                encoded = try {
                    listOf(c0.e_2.C(s))
                } catch (error: Throwable) {
                    if (error is ic.a_2) {
                        listOf(error.r, error.s, error.t)
                    } else {
                        listOf(
                            error.javaClass.simpleName,
                            error.toString(),
                            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                        )
                    }
                }
            }
        }
        // encoded is assigned on every path of both branches, so exactly one reply is sent.
        reply.c(encoded)
    }

    /**
     * These static helpers are callable from Java without an instance.
     */
    companion object {
        @JvmStatic
        fun asTransaction(o: Any?): SurfaceControl.Transaction? {
            // A null input returns null, and any object that is not a SurfaceControl.Transaction
            // throws ClassCastException.
            return o as SurfaceControl.Transaction?
        }

        @JvmStatic
        fun getLeft(insets: Insets): Int {
            return insets.left
        }

        @JvmStatic
        fun getTop(insets: Insets): Int {
            return insets.top
        }

        @JvmStatic
        fun getRight(insets: Insets): Int {
            return insets.right
        }

        @JvmStatic
        fun getBottom(insets: Insets): Int {
            return insets.bottom
        }
    }
}
