/*
 * Three constants, created once at class load from fixed path strings, for the follow-puck,
 * overview and transition states.
 */
package viewport.telemetry;

import com.mapbox.maps.module.TelemetryEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Telemetry events for the viewport states.
 */
@SuppressWarnings("all")
public abstract class TelemetryStates {
    @NotNull
    public static final TelemetryEvent FOLLOW_PUCK_STATE;

    @NotNull
    public static final TelemetryEvent TRANSITION_STATE;

    @NotNull
    public static final TelemetryEvent OVERVIEW_STATE;

    static {
        // Created in the static block, so each event exists once per loaded class.
        FOLLOW_PUCK_STATE = TelemetryEvent.Companion.create("viewport/state/follow-puck");
        OVERVIEW_STATE = TelemetryEvent.Companion.create("viewport/state/overview");
        TRANSITION_STATE = TelemetryEvent.Companion.create("viewport/state/transition");
    }
}
