/*
 * Activity that shows one plain view under a fixed id and creates one Flutter engine for its
 * lifetime. It registers a plug-in and links a content sensitivity controller to that view through
 * a sensitivity channel on the engine's Dart executor. New intents and destruction are passed on
 * to the engine.
 */
package embedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import callelin.CallelinPaymentPlugin;

import channels.SensitivityChannel;

import io.flutter.embedding.engine.FlutterEngine;

import view.sensitivity.ContentSensitivityController;

/** The app's Flutter host: shows the Flutter view, runs the engine and registers the app's plug-ins. */
public class HostActivity extends Activity {
    public static final int FLUTTER_VIEW_ID = 0x0f1a7700;

    protected FlutterEngine engine;
    protected ContentSensitivityController contentSensitivityController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v4.media.session.b_2.a_3 = getApplicationContext();
        View flutterView = new View(this);
        // The view gets its id before the controller is built with that same id.
        flutterView.setId(FLUTTER_VIEW_ID);
        setContentView(flutterView);

        engine = new FlutterEngine();
        engine.addPlugin(new CallelinPaymentPlugin());
        engine.attachToActivity(this);
        contentSensitivityController = new ContentSensitivityController(FLUTTER_VIEW_ID, this,
                new SensitivityChannel(engine.getDartExecutor()));
    }

    /**
     * Null until onCreate has run.
     */
    public FlutterEngine getEngine() {
        return engine;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the newest one, then hands it to the engine.
        setIntent(intent);
        engine.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The engine is destroyed before the activity's own teardown runs.
        engine.destroy();
        super.onDestroy();
    }
}
