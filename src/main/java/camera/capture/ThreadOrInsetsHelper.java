/*
 * Serves three callback roles from two ints whose meaning depends on the method. applyWindowInsets
 * passes priority as the first argument of setInsets, thread creation uses it in the thread name,
 * and event delivery treats it as a playback state or value. mode picks the thread name and the
 * event branch, and applyWindowInsets ignores it.
 */
package camera.capture;

import android.os.Build;
import android.os.HandlerThread;
import android.view.View;

import graphics.InsetValues;

import insets.InsetsBuilderApi29;
import insets.InsetsBuilderApi30;
import insets.InsetsBuilderApi31;
import insets.InsetsBuilderApi34;
import insets.InsetsBuilderApi35;
import insets.InsetsBuilderApi36;
import insets.InsetsBuilderBase;
import insets.InsetsBuilderLegacy;
import insets.InsetsCompat;
import insets.InsetsListener;

import java.util.Objects;

import player.PlaybackPosition;
import player.PlayerListener;

import suppliers.ValueSupplier;

import text.StringUtil;

import util.Event;

public final class ThreadOrInsetsHelper implements Event, ValueSupplier, InsetsListener {
    public final int mode;
    public final int priority;

    public ThreadOrInsetsHelper(int priority, int mode) {
        this.mode = mode;
        this.priority = priority;
    }

    @Override
    public InsetsCompat applyWindowInsets(View view, InsetsCompat insets) {
        InsetsBuilderBase builder;
        int sdk = Build.VERSION.SDK_INT;
        // Checks run from the newest API level down, so a device gets the newest builder it
        // supports; SDK 33 falls through to the API 31 builder.
        if (sdk >= 36) {
            builder = new InsetsBuilderApi36(insets);
        } else if (sdk >= 35) {
            builder = new InsetsBuilderApi35(insets);
        } else if (sdk >= 34) {
            builder = new InsetsBuilderApi34(insets);
        } else if (sdk >= 31) {
            builder = new InsetsBuilderApi31(insets);
        } else if (sdk >= 30) {
            builder = new InsetsBuilderApi30(insets);
        } else if (sdk >= 29) {
            builder = new InsetsBuilderApi29(insets);
        } else {
            builder = new InsetsBuilderLegacy(insets);
        }
        // The builder is seeded with the incoming insets, and priority selects what setInsets sets
        // to InsetValues.NONE.
        builder.setInsets(this.priority, InsetValues.NONE);
        return builder.build();
    }

    @Override
    public Object get() {
        // Mode 1 names the thread after the async adapter and any other mode after the queueing
        // thread. The thread is returned unstarted, so the caller must start it.
        switch (this.mode) {
            case 1:
                return new HandlerThread(StringUtil.appendInt(this.priority, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(StringUtil.appendInt(this.priority, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                EventListener listener = (EventListener) obj;
                Objects.requireNonNull(listener);
                MetricsListener metricsListener = (MetricsListener) listener;
                int state = this.priority;
                // State 1 also sets wasIdle, which nothing here clears, so it stays true after
                // later states; playbackState always takes the new value.
                if (state == 1) {
                    metricsListener.wasIdle = true;
                }
                metricsListener.playbackState = state;
                return;
            default:
                ((PlayerListener) obj).onValueChanged(this.priority);
                return;
        }
    }

    /**
     * Fixes mode 0; the capture parameters and both positions are accepted but not stored.
     */
    public ThreadOrInsetsHelper(CaptureParams captureParams, int priority, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        this.mode = 0;
        this.priority = priority;
    }
}
