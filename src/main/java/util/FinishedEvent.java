package util;

import player.FlagSet;

/** Told when a batch of events has been sent to a listener. */
public interface FinishedEvent {
    void finish(Object obj, FlagSet flags);
}
