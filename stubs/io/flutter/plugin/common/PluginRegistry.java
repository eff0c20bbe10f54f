// Stand-in for Flutter's PluginRegistry: the listener a plug-in registers for new intents.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }
}
