/*
 * Launcher run as a test: it sets up MainActivity in Robolectric and prints the activity class,
 * the service it started, each plug-in the engine registered and each channel name the Dart
 * executor holds. It asserts nothing, so it passes whenever setup and these lookups succeed.
 */
package am.mv.driver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: launches MainActivity in Robolectric and prints what the app did. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("activity resumed: " + activity.getClass().getName());
        Intent service = shadowOf(activity).getNextStartedService();
        System.out.println("service started: " + service.getComponent().getClassName());
        // Plug-ins and channels print in the order the engine returns them.
        for (FlutterPlugin plugin : activity.getEngine().getPlugins()) {
            System.out.println("plug-in registered: " + plugin.getClass().getName());
        }
        for (String channel : activity.getEngine().getDartExecutor().getChannels()) {
            System.out.println("channel registered: " + channel);
        }
    }
}
