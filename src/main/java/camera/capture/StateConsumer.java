/*
 * Delivers a video size to a listener in one of two ways chosen at construction. Kind 0 fills the
 * missing size into a MetricsListener's pending primary format entry, and kind 1 passes the size
 * to PlayerListener.onSizeChanged.
 */
package camera.capture;

import player.MediaFormat;
import player.MediaFormatBuilder;
import player.PlayerListener;
import player.VideoDimensions;

import util.Event;

public final class StateConsumer implements Event {
    public final int kind;
    public final VideoDimensions values;

    /**
     * Selects kind 0; the capture parameters are accepted but not stored.
     */
    public StateConsumer(CaptureParams captureParams, VideoDimensions values) {
        this.kind = 0;
        this.values = values;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MetricsListener listener = (MetricsListener) obj;
                FormatEntry entry = listener.primaryEntry;
                VideoDimensions dimensions = this.values;
                if (entry != null) {
                    MediaFormat format = (MediaFormat) entry.payload;
                    // Fill in the size when the pending format has none yet
                    if (format.height == -1) {
                        MediaFormatBuilder builder = format.buildUpon();
                        builder.width = dimensions.width;
                        builder.height = dimensions.height;
                        MediaFormat resized = new MediaFormat(builder);
                        // The entry is replaced rather than changed, keeping its code and label
                        // but holding the newly sized format. A format that already has a height
                        // is left alone.
                        listener.primaryEntry = new FormatEntry(resized, entry.code, (String) entry.label, 0);
                    }
                }
                return;
            default:
                ((PlayerListener) obj).onSizeChanged(this.values);
                return;
        }
    }

    public StateConsumer(VideoDimensions values) {
        this.kind = 1;
        this.values = values;
    }
}
