/*
 * Runnable that hands its AnimationTarget to one of two static AnimationThreadController methods,
 * chosen by kind when run.
 */
package app.threading;

import com.mapbox.maps.threading.AnimationThreadController;

import app.function.AnimationTarget;

public final class ThreadControllerTask implements Runnable {
    public final int kind;
    public final AnimationTarget target;

    public ThreadControllerTask(AnimationTarget animationTarget, int kind) {
        this.kind = kind;
        this.target = animationTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls b; every other kind, negative ones included, calls a with the same target.
        switch (this.kind) {
            case 0:
                AnimationThreadController.b(this.target);
                return;
            default:
                AnimationThreadController.a(this.target);
                return;
        }
    }
}
