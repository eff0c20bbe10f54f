/*
 * Holds ten immutable capture values and gives them value semantics: equals matches only another
 * CaptureParams whose ten fields all agree, comparing the four object fields null-safely, and
 * hashCode mixes the same ten fields so equal instances hash alike. TaskAdapter reads its config
 * and surface to look up a session id.
 */
package camera.capture;

import java.util.Objects;

import media.StyleDataRequest;

import player.PlaybackTimeline;

public final class CaptureParams {
    public final PlaybackTimeline request;
    public final StyleDataRequest config;
    public final StyleDataRequest target;
    public final long sessionId;
    public final PlaybackTimeline surface;
    public final int format;
    public final long timestamp;
    public final int mode;
    public final long deadline;
    public final long duration;

    /**
     * Arguments arrive in a different order from the field declarations, with sessionId first and
     * duration last. Nothing is validated, so any object field may be null.
     */
    public CaptureParams(long sessionId, PlaybackTimeline surface, int format, StyleDataRequest config, long timestamp, PlaybackTimeline request, int mode, StyleDataRequest target, long deadline, long duration) {
        this.sessionId = sessionId;
        this.surface = surface;
        this.format = format;
        this.config = config;
        this.timestamp = timestamp;
        this.request = request;
        this.mode = mode;
        this.target = target;
        this.deadline = deadline;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and a null or foreign argument is simply unequal.
        if (obj == null || CaptureParams.class != obj.getClass()) {
            return false;
        }
        CaptureParams captureParams = (CaptureParams) obj;
        return this.sessionId == captureParams.sessionId && this.format == captureParams.format && this.timestamp == captureParams.timestamp && this.mode == captureParams.mode && this.deadline == captureParams.deadline && this.duration == captureParams.duration && Objects.equals(this.surface, captureParams.surface) && Objects.equals(this.config, captureParams.config) && Objects.equals(this.request, captureParams.request) && Objects.equals(this.target, captureParams.target);
    }

    @Override
    public final int hashCode() {
        // Primitives are boxed for Objects.hash. This must cover exactly the fields equals
        // compares, or equal instances could hash differently.
        return Objects.hash(Long.valueOf(this.sessionId), this.surface, Integer.valueOf(this.format), this.config, Long.valueOf(this.timestamp), this.request, Integer.valueOf(this.mode), this.target, Long.valueOf(this.deadline), Long.valueOf(this.duration));
    }
}
