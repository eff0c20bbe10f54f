/*
 * Forwards a Flutter "pay" call to an external payment app as a view deep link, and later answers
 * that call with a result map. onMethodCall checks the arguments and builds the link. It then
 * stores the caller's Result and callback scheme and starts the activity. The reply arrives as a
 * new or launching intent whose scheme matches, and handleIntent parses it. Only one payment may
 * be open at a time. Whichever of handleIntent, onDetachedFromActivity or onDetachedFromEngine
 * first finds the stored Result clears it and replies, so each call gets at most one answer.
 */
package callelin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/** Bridges the `callelin_payment` MethodChannel to the Callelin deep link API. */
class CallelinPaymentPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.NewIntentListener {

    private lateinit var channel: MethodChannel
    private var activity: Activity? = null

    /**
     * Result of the open pay call. While it is non-null a payment is in flight and new pay calls
     * are rejected.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Scheme the reply link must carry. handleIntent compares it case-insensitively.
     */
    private var callbackScheme: String = ""
    private var paymentPending: Boolean = false

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "callelin_payment")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        val result = mapOf(
            "errorCode" to 110099,
            "outcome" to "unknown",
            "message" to "Engine detached",
            "receiverId" to "",
            "tip" to "",
        )
        // Replies with an unknown outcome so a Dart caller waiting on pay is not left hanging once
        // the channel is torn down. Nothing is sent when no payment is open.
        val res = pendingResult ?: return
        pendingResult = null
        paymentPending = false
        res.success(result)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "pay" -> {
                if (pendingResult != null) {
                    result.error("CALLELIN_BUSY", "A payment is already in progress", null)
                    return
                }

                val receiverName = call.argument<String>("receiverName").orEmpty()
                val receiverId = call.argument<String>("receiverId").orEmpty()
                val title = call.argument<String>("title").orEmpty()
                // Amount arrives as a Double and is truncated toward zero, so 1500.75 becomes
                // 1500. A missing amount becomes 0.
                val amount = call.argument<Double>("amount")?.toLong() ?: 0L
                val callbackUrlScheme = call.argument<String>("callbackScheme").orEmpty()
                val hasTip = call.argument<Boolean>("hasTip") ?: false
                val tip = call.argument<Double>("tip")

                // The scheme is what routes the reply back to this plugin, so without it the call
                // could never be answered.
                if (callbackUrlScheme.isBlank()) {
                    result.error(
                        "INVALID_ARGUMENTS",
                        "callbackScheme is required",
                        null,
                    )
                    return
                }

                val currentActivity = activity
                if (currentActivity == null) {
                    result.error(
                        "NO_ACTIVITY",
                        "Plugin is not attached to an activity",
                        null,
                    )
                    return
                }

                val builder = Uri.Builder()
                    .scheme("idramapp")
                    .authority("payment")
                    .appendQueryParameter("receiverName", receiverName)
                    .appendQueryParameter("receiverId", receiverId)
                    .appendQueryParameter("title", title)
                    .appendQueryParameter("amount", amount.toString())
                    .appendQueryParameter("callbackUrlScheme", callbackUrlScheme)
                // Tip is added only when hasTip is true and a tip value is present, truncated to a
                // whole number like the amount.
                if (hasTip && tip != null) {
                    builder.appendQueryParameter("tip", tip.toLong().toString())
                }
                val uri = builder.build()

                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // Reuses the target activity if it is already on top instead of stacking
                    // another copy.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

                // State is stored before startActivity so a reply that arrives at once finds the
                // pending Result. The catch block undoes it when no app handles the link.
                pendingResult = result
                callbackScheme = callbackUrlScheme
                paymentPending = true

                try {
                    currentActivity.startActivity(intent)
                    Log.d(
                        "CallelinPayment",
                        "opened Callelin for bill=$title amount=$amount back=$callbackUrlScheme://",
                    )
                } catch (e: ActivityNotFoundException) {
                    pendingResult = null
                    paymentPending = false
                    result.error("CALLELIN_NOT_INSTALLED", "Callelin app is not installed", null)
                }
            }

            else -> result.notImplemented()
        }
    }

    // ── ActivityAware ─────────────────────────────────────────────────────────

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Registers for intents delivered to the running activity, which is how the reply link
        // normally comes back.
        binding.addOnNewIntentListener(this)

        // The launching intent may already carry the payment callback
        binding.activity.intent?.let { handleIntent(it) }
    }

    override fun onDetachedFromActivity() {
        activity = null
        // A final detach while a payment is open ends the call with an unknown outcome.
        // Config-change detaches leave it open because the activity returns.
        if (paymentPending) {
            val result = mapOf(
                "errorCode" to 110099,
                "outcome" to "unknown",
                "message" to "Returned without a payment result",
                "receiverId" to "",
                "tip" to "",
            )
            val res = pendingResult
            if (res != null) {
                pendingResult = null
                paymentPending = false
                res.success(result)
            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addOnNewIntentListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    // ── NewIntentListener ─────────────────────────────────────────────────────

    override fun onNewIntent(intent: Intent): Boolean {
        // Returning true tells Flutter the intent was consumed, while false leaves it for other
        // listeners.
        return handleIntent(intent)
    }

    // ── Intent handling ───────────────────────────────────────────────────────

    private fun handleIntent(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        // Links with another scheme, or links that arrive when no pay call is waiting, are ignored
        // and reported as not handled.
        if (!uri.scheme.equals(callbackScheme, ignoreCase = true) || pendingResult == null) return false

        Log.d("CallelinPayment", "callback: $uri")

        // A missing or non-numeric error parameter yields null, so errorCode falls back to 110099
        // and outcome to unknown. For example, error=0 gives paid, and error=110043 gives failed
        // with the message Service unavailable.
        val parsedError = uri.getQueryParameter("error")?.toIntOrNull()
        val errorCode = parsedError ?: 110099
        val outcome = when (parsedError) {
            null -> "unknown"
            0 -> "paid"
            else -> "failed"
        }
        val receiverId = uri.getQueryParameter("receiverId").orEmpty()
        val tip = uri.getQueryParameter("tip").orEmpty()

        val message = when (parsedError) {
            null -> "No payment result returned"
            0 -> "Payment successful"
            110099 -> "Payment cancelled by user"
            110012 -> "Recipient not found or blocked"
            110043 -> "Service unavailable"
            else -> "Unknown error ($parsedError)"
        }

        val result = mapOf(
            "errorCode" to errorCode,
            "outcome" to outcome,
            "receiverId" to receiverId,
            "tip" to tip,
            "message" to message,
        )

        // Clearing both fields before replying lets a later pay call start.
        val res = pendingResult ?: return true
        pendingResult = null
        paymentPending = false
        res.success(result)
        return true
    }
}
