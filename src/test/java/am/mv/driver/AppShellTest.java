/*
 * Robolectric tests that start MainActivity with its engine and drive platform channels through
 * the engine's Dart executor. They cover the service started at launch, how it reacts when the
 * task is removed, the payment channel's launch, callback and teardown paths, and the
 * sensitive-content channel. Each test gets its own activity from the field initialisers.
 */
package am.mv.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import embedding.HostActivity;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * setup() takes the activity through create, start and resume, so the service and channels
     * already exist when a test body runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /**
     * Reads the reply right after send, so only answers given synchronously are seen; if nothing
     * has answered yet, the "no reply" marker comes back.
     */
    private Object call(String channel, String method, Object arguments) {
        Object[] reply = {"no reply"};
        activity.getEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), r -> reply[0] = r);
        return reply[0];
    }

    private static Map<String, Object> payment(String callbackScheme) {
        Map<String, Object> args = new HashMap<>();
        args.put("receiverName", "Shop");
        args.put("receiverId", "42");
        args.put("title", "Ride");
        args.put("amount", 1500.0);
        args.put("callbackScheme", callbackScheme);
        args.put("hasTip", true);
        args.put("tip", 100.0);
        return args;
    }

    @Test
    public void launchStartsTaskRemovedService() {
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(TaskRemovedService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void taskRemovedStopsServiceUnlessLocationTrackingIsRequired() {
        // With flutter.location_tracking_required set to true in the shared preferences, removing
        // the task leaves the service running.
        TaskRemovedService tracking = Robolectric.buildService(TaskRemovedService.class).create().get();
        tracking.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("flutter.location_tracking_required", true).commit();
        tracking.onTaskRemoved(new Intent());
        assertFalse(shadowOf(tracking).isStoppedBySelf());

        // Clearing the preferences and building a new service shows that an absent flag makes the
        // service stop itself.
        tracking.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        TaskRemovedService service = Robolectric.buildService(TaskRemovedService.class).create().get();
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void callelinPaymentOpensTheAppAndAnswersFromTheCallback() {
        Object[] answer = {null};
        // The callback is kept so the answer can be read later, once the return intent arrives.
        activity.getEngine().getDartExecutor().send("callelin_payment", new MethodCall("pay", payment("drv")), r -> answer[0] = r);
        Uri uri = shadowOf(activity).getNextStartedActivity().getData();
        // In the launched URI, whole amounts drop their .0, callbackScheme becomes
        // callbackUrlScheme, and hasTip does not appear.
        assertEquals("idramapp://payment?receiverName=Shop&receiverId=42&title=Ride&amount=1500&callbackUrlScheme=drv&tip=100", uri.toString());
        // A second pay while the first is still pending is refused with CALLELIN_BUSY.
        assertEquals("CALLELIN_BUSY", ((List<?>) call("callelin_payment", "pay", payment("drv"))).get(0));

        // Delivering the return URL as a new intent answers the pending pay: error becomes an
        // integer errorCode with outcome failed and its message, and receiverId and tip are copied
        // as strings.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drv://done?error=110012&receiverId=42&tip=100")));
        Map<?, ?> result = (Map<?, ?>) ((List<?>) answer[0]).get(0);
        assertEquals(110012, result.get("errorCode"));
        assertEquals("failed", result.get("outcome"));
        assertEquals("Recipient not found or blocked", result.get("message"));
        assertEquals("42", result.get("receiverId"));
        assertEquals("100", result.get("tip"));
    }

    @Test
    public void callelinRejectsBadCallsAndAnswersPendingOnDetach() {
        // A whitespace-only scheme is rejected as invalid, and an unknown method gets a null
        // reply.
        assertEquals("INVALID_ARGUMENTS", ((List<?>) call("callelin_payment", "pay", payment(" "))).get(0));
        assertNull(call("callelin_payment", "refund", null));

        Object[] answer = {null};
        activity.getEngine().getDartExecutor().send("callelin_payment", new MethodCall("pay", payment("drv")), r -> answer[0] = r);
        // Tearing the activity down while a pay is pending still answers it, with outcome unknown.
        controller.pause().stop().destroy();
        assertEquals("unknown", ((Map<?, ?>) ((List<?>) answer[0]).get(0)).get("outcome"));
    }

    @Test
    public void contentSensitivitySetThenGetThroughTheChannel() {
        String channel = "flutter/sensitivecontent";
        // The setter answers a one-element list holding null and applies the value to the view
        // with HostActivity.FLUTTER_VIEW_ID; the getter then reads the same value back.
        assertEquals(java.util.Collections.singletonList(null), call(channel, "SensitiveContent.setContentSensitivity", View.CONTENT_SENSITIVITY_SENSITIVE));
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, activity.findViewById(HostActivity.FLUTTER_VIEW_ID).getContentSensitivity());
        assertEquals(java.util.Collections.singletonList(View.CONTENT_SENSITIVITY_SENSITIVE), call(channel, "SensitiveContent.getContentSensitivity", null));
        assertEquals(java.util.Collections.singletonList(true), call(channel, "SensitiveContent.isSupported", null));
    }
}
