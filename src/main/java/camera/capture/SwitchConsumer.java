/*
 * Dispatches on an opcode fixed at construction, yet every path in invoke does the same thing:
 * cast the argument to EventListener and require it to be non-null. This includes opcode 4 and
 * values outside 0 to 28, which reach default. A call therefore either returns with no effect or
 * throws ClassCastException for another type or NullPointerException for null. finish only
 * performs the cast.
 */
package camera.capture;

import java.util.Objects;

import player.FlagSet;

import selection.SelectionParameters;

import util.Event;
import util.FinishedEvent;

public final class SwitchConsumer implements Event, FinishedEvent {
    /**
     * Set by the int constructor, or fixed at 26 by the other constructor; read only by invoke.
     */
    public final int opcode;

    public SwitchConsumer(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public void finish(Object obj, FlagSet flags) {
        // A null argument passes this cast without error, unlike in invoke, and the flags are
        // never read.
        EventListener listener = (EventListener) obj;
    }

    @Override
    public void invoke(Object obj) {
        // Every branch is identical, so the opcode changes which case runs but not the outcome.
        int op = this.opcode;
        EventListener listener = (EventListener) obj;
        switch (op) {
            case 0:
                // Objects.requireNonNull throws NullPointerException for null and otherwise
                // returns its argument, which is discarded here.
                Objects.requireNonNull(listener);
                return;
            case 1:
                Objects.requireNonNull(listener);
                return;
            case 2:
                Objects.requireNonNull(listener);
                return;
            case 3:
                Objects.requireNonNull(listener);
                return;
            case 5:
                Objects.requireNonNull(listener);
                return;
            case 6:
                Objects.requireNonNull(listener);
                return;
            case 7:
                Objects.requireNonNull(listener);
                return;
            case 8:
                Objects.requireNonNull(listener);
                return;
            case 9:
                Objects.requireNonNull(listener);
                return;
            case 10:
                Objects.requireNonNull(listener);
                return;
            case 11:
                Objects.requireNonNull(listener);
                return;
            case 12:
                Objects.requireNonNull(listener);
                return;
            case 13:
                Objects.requireNonNull(listener);
                return;
            case 14:
                Objects.requireNonNull(listener);
                return;
            case 15:
                Objects.requireNonNull(listener);
                return;
            case 16:
                Objects.requireNonNull(listener);
                return;
            case 17:
                Objects.requireNonNull(listener);
                return;
            case 18:
                Objects.requireNonNull(listener);
                return;
            case 19:
                Objects.requireNonNull(listener);
                return;
            case 20:
                Objects.requireNonNull(listener);
                return;
            case 21:
                Objects.requireNonNull(listener);
                return;
            case 22:
                Objects.requireNonNull(listener);
                return;
            case 23:
                Objects.requireNonNull(listener);
                return;
            case 24:
                Objects.requireNonNull(listener);
                return;
            case 25:
                Objects.requireNonNull(listener);
                return;
            case 26:
                Objects.requireNonNull(listener);
                return;
            case 27:
                Objects.requireNonNull(listener);
                return;
            case 28:
                Objects.requireNonNull(listener);
                return;
            default:
                Objects.requireNonNull(listener);
                return;
        }
    }

    /**
     * Always yields opcode 26; neither the capture parameters nor the selection parameters are
     * kept.
     */
    public SwitchConsumer(CaptureParams captureParams, SelectionParameters parameters) {
        this.opcode = 26;
    }
}
