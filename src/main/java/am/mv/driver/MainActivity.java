/*
 * Activity creation is followed by starting TaskRemovedService, which watches for the app's task
 * being removed.
 */
package am.mv.driver;

import android.content.Intent;
import android.os.Bundle;

import embedding.HostActivity;

import org.jetbrains.annotations.Nullable;

public final class MainActivity extends HostActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If starting the service throws, the exception is swallowed so that activity creation
        // still completes.
        try {
            startService(new Intent(this, TaskRemovedService.class));
        } catch (Exception ignored) {}
    }
}
