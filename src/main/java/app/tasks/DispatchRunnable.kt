/*
 * A Runnable that holds four untyped arguments and an integer selector, and on run() casts the
 * arguments to the types of the chosen branch and carries out one deferred call. The branches
 * submit a request, build a Firebase app, forward an offline-region result, send WebViewClient
 * callbacks over named Flutter channels, set GeoJSON source data, and relay camera capture
 * callbacks. Only one branch creates another DispatchRunnable: a GeoJSON failure in branch 8 posts
 * branch 9 onto the source's handler, which then reports the failure to the style manager.
 */
package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.os.Trace
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.MapboxTracing
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.mapbox_maps.offline.OfflineController

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.util.Date
import java.util.concurrent.Executor

import org.json.JSONObject

import cc.AppInitTask
import cc.FirebaseAppRegistry
import cc.FirebaseAppResult
import cc.FirebaseOptionsHolder
import app.function.OfflineRegionHandle
import webview.mapbox.WebViewInstance
import webview.mapbox.WebClientHandler
import webview.mapbox.VoidReply
import functions.CallbackFunction as ReplyCallback
import messages.WebViewMessageFactory
import l3.StyleResultCallback
import l3.StyleDataRequest
import l3.StyleSourceHost
import geojson.GeoJsonSourceRequest
import t9.GeoJsonSourceHolder
import v.CaptureCallbackHolder

/** Runs one of several deferred calls on its four arguments; [classId] selects which. */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val classId: Int
) : Runnable {

  override fun run() {
    // classId picks the branch, and each branch casts the stored arguments in its own order. A
    // mismatched argument, or a null where the cast is non-null, throws from the cast before any
    // work is done. Any value outside 0 to 11, negatives included, reaches the capture-failure
    // branch at the end.
    when (classId) {
      // Passes second, third and fourth to submit on first, in constructor order.
      0 -> {
        (first as PluginHostApi).submit(second as FirebaseRequest, third as Executor, fourth as w8.t_2)
        return
      }
      1 -> {
        // These four casts sit outside the try, so a bad argument here propagates out of run
        // instead of reaching taskSource.
        val registry = first as FirebaseAppRegistry
        val options = second as FirebaseOptionsHolder
        val appName = third as String?
        val taskSource = fourth as u7.j
        // Any exception raised inside this try, including the later cast to FirebaseAppResult,
        // goes to taskSource.a and is not thrown out of run.
        try {
          val apiKey = options.apiKey
          a7.y_2.e(apiKey, "ApiKey must be set.")
          val appId = options.appId
          a7.y_2.e(appId, "ApplicationId must be set.")
          val firebaseOptions = b8.h_2(appId, apiKey, options.databaseUrl, options.trackingId, options.messagingSenderId, options.storageBucket, options.projectId)
          try {
            Looper.prepare()
          } catch (ignored: Exception) {
            // Looper.prepare() throws when this thread already has a looper
          }
          // The custom URL goes into the shared static databaseUrls map under appName before the
          // app is built. A null appName is used as the key as it stands.
          val customDatabaseUrl = options.customDatabaseUrl
          if (customDatabaseUrl != null) {
            FirebaseAppRegistry.databaseUrls.put(appName, customDatabaseUrl)
          }
          val firebaseApp = b8.g_2.i(registry.context, firebaseOptions, appName)
          val internalTask = u7.j()
          // AppInitTask runs on the plugin's shared cached thread pool and receives internalTask.
          // Its field a then feeds the value handed to taskSource on the next line.
          FlutterFirebasePlugin.cachedThreadPool.execute(AppInitTask(registry, firebaseApp, internalTask))
          taskSource.b(android.support.v4.media.session.b_2.b(internalTask.a) as FirebaseAppResult)
        } catch (error: Exception) {
          taskSource.a(error)
        }
        return
      }
      2 -> {
        // OfflineController.d takes the arguments in a different order from the constructor: the
        // controller, then the handle, then the String from fourth, then the Expected.
        val regionHandle = first as OfflineRegionHandle
        val expected = second as Expected<*, *>
        OfflineController.d(third as OfflineController, regionHandle, fourth as String, expected)
        return
      }
      3 -> { // WebViewClient#onFormResubmission
        val client = first as WebViewInstance
        val view = second as WebView
        val dontResend = third as Message
        val resend = fourth as Message
        // Cases 3 to 6 share one shape. If the client is not in the registrar's instance manager,
        // nothing is sent over the channel. Otherwise a message built from all four arguments goes
        // out on the channel named for the callback, with a reply handler that wraps callback.
        val api = client.api
        val callback = ReplyCallback(4)
        val registrar = api.registrar
        if (!registrar.instanceManager.containsInstance(client)) {
          com.mapbox.maps.mapbox_maps.pigeons.a_2.t("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "")
        } else {
          val messenger = registrar.messenger
          val codec = registrar.codec()
          w8.t_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null).i0(WebViewMessageFactory.of(client, view, dontResend, resend), VoidReply(29, callback))
        }
        return
      }
      4 -> { // WebViewClient#onReceivedSslError
        val client = first as WebViewInstance
        val webView = second as WebView
        val sslErrorHandler = third as SslErrorHandler
        val sslError = fourth as SslError
        // Same flow as case 3, but WebClientHandler, not VoidReply, receives the reply.
        val api = client.api
        val callback = ReplyCallback(4)
        val registrar = api.registrar
        if (!registrar.instanceManager.containsInstance(client)) {
          com.mapbox.maps.mapbox_maps.pigeons.a_2.t("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "")
        } else {
          val messenger = registrar.messenger
          val codec = registrar.codec()
          w8.t_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null).i0(WebViewMessageFactory.of(client, webView, sslErrorHandler, sslError), WebClientHandler(0, callback))
        }
        return
      }
      5 -> { // WebViewClient#onReceivedRequestError
        val client = first as WebViewInstance
        val view = second as WebView
        val request = third as WebResourceRequest
        val error = fourth as WebResourceError
        // Same flow as case 3, keyed to the request-error channel.
        val api = client.api
        val callback = ReplyCallback(4)
        val registrar = api.registrar
        if (!registrar.instanceManager.containsInstance(client)) {
          com.mapbox.maps.mapbox_maps.pigeons.a_2.t("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "")
        } else {
          val messenger = registrar.messenger
          val codec = registrar.codec()
          w8.t_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null).i0(WebViewMessageFactory.of(client, view, request, error), VoidReply(26, callback))
        }
        return
      }
      6 -> { // WebViewClient#onReceivedHttpError
        val client = first as WebViewInstance
        val view = second as WebView
        val request = third as WebResourceRequest
        val response = fourth as WebResourceResponse
        // Same flow as case 3, with the HTTP response as the last message argument.
        val api = client.api
        val callback = ReplyCallback(4)
        val registrar = api.registrar
        if (!registrar.instanceManager.containsInstance(client)) {
          com.mapbox.maps.mapbox_maps.pigeons.a_2.t("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "")
        } else {
          val messenger = registrar.messenger
          val codec = registrar.codec()
          w8.t_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null).i0(WebViewMessageFactory.of(client, view, request, response), VoidReply(19, callback))
        }
        return
      }
      7 -> {
        // Only the request's sourceId is passed on. The host in second does the handling.
        val sourceRequest = first as GeoJsonSourceRequest
        val dataRequest = third as StyleDataRequest
        val resultCallback = fourth as StyleResultCallback

        (second as StyleSourceHost).handle(sourceRequest.sourceId, dataRequest, resultCallback)
        return
      }
      8 -> {
        val manager = first as MapboxStyleManager
        val sourceHolder = second as GeoJsonSourceHolder
        val id = third as String
        val data = fourth as GeoJSONSourceData

        // The flag is read once, so beginSection and endSection stay paired even if tracing is
        // toggled during the call.
        val platformTracingEnabled = MapboxTracing.platformTracingEnabled
        if (platformTracingEnabled) {
          Trace.beginSection("mbx: GeoJSONSource#setSourceData")
        }
        // One of expected and throwable ends up set. A Throwable from the native call is caught so
        // the trace section still closes and the failure is reported like an error result.
        var expected: Expected<String, None>?
        var throwable: Throwable?
        try {
          expected = manager.setStyleGeoJSONSourceData(sourceHolder.sourceId, id, data)
          throwable = null
        } catch (th: Throwable) {
          expected = null
          throwable = th
        }
        if (platformTracingEnabled) {
          Trace.endSection()
        }
        // An error is reported when the result is an error or the call threw. A successful result
        // with no throwable skips reporting entirely.
        if (expected != null && expected.isError || throwable != null) {
          val logMessage = JSONObject()
          logMessage.put("dataId", id)
          val stringBuilder = StringBuilder("setStyleGeoJSONSourceData error: ")
          var message: String? = null
          // The result's error text wins over the exception message. For example, id "abc" with
          // error "bad" gives dataId "abc" and message "setStyleGeoJSONSourceData error: bad".
          // When neither source has text, append writes "null".
          val error = expected?.error
          if (expected != null && error != null) {
            message = error
          } else if (throwable != null) {
            message = throwable.message
          }
          logMessage.put("message", stringBuilder.append(message).toString())
          val stringLogMessage = logMessage.toString()
          // The timestamp is taken here, so the report carries the time the failure was seen, not
          // the time the handler runs it.
          val currentTime = Date()
          MapboxLogger.logW("GeoJsonSource", "set GeoJSON data error: " + stringLogMessage)
          // The report is re-posted as branch 9 on the source holder's handler, so delivery to the
          // manager happens on that handler's thread rather than inline.
          sourceHolder.handler.value.post(DispatchRunnable(manager, stringLogMessage, sourceHolder, currentTime, 9))
        }
        return
      }
      9 -> {
        val manager = first as MapboxStyleManager
        val stringLogMessage = second as String
        val sourceHolder = third as GeoJsonSourceHolder
        val currentTime = fourth as Date

        // The failure is delivered as a SOURCE-type loading error with the JSON text as message,
        // the holder's sourceId, and the time captured in branch 8.
        manager.mapLoadingErrorDelegate.sendMapLoadingError(MapLoadingError(MapLoadingErrorType.SOURCE, stringLogMessage, sourceHolder.sourceId, null, currentTime))
        return
      }
      10 -> {
        // Branches 10, 11 and the default cast the holder's callback to a CaptureCallback and
        // forward the session, request and result, or failure, unchanged.
        val callbackHolder = first as CaptureCallbackHolder

        (callbackHolder.callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(second as CameraCaptureSession, third as CaptureRequest, fourth as TotalCaptureResult)
        return
      }
      11 -> {
        val callbackHolder = first as CaptureCallbackHolder

        (callbackHolder.callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureResult)
        return
      }
      else -> {
        // This default branch handles every unmatched classId, so any other value expects a
        // CaptureFailure in fourth.
        val callbackHolder = first as CaptureCallbackHolder

        (callbackHolder.callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureFailure)
        return
      }
    }
  }
}
