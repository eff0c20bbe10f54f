/*
 * Runs on the camera control's executor to install a new pending completer and, if the control is
 * active, push the current options to the camera. Any earlier completer is failed first, so at
 * most one caller waits at a time. While the control is inactive, updatePending stays true, and
 * CameraControlUpdateTask sends the update once the control turns active. Both kinds run the same
 * steps.
 */
package camera.control;

import app.tasks.CanceledOperationException;

import callbackfuture.FutureCompleter;

import camera.capture.CompletionTask;

import camera2.CameraControlImpl;
import camera2.ControlResolver;

import futures.FutureChains;

import java.util.Objects;

public final class CaptureOptionsUpdateTask implements Runnable {
    public final int kind;
    public final Camera2CameraControl owner;
    public final FutureCompleter completer;

    public CaptureOptionsUpdateTask(Camera2CameraControl owner, FutureCompleter completer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl control = this.owner;
                // Marked pending up front; the flag is cleared below only once a push to the
                // camera has been started.
                control.updatePending = true;
                CanceledOperationException exception = new CanceledOperationException("Camera2CameraControl was updated with new options.");
                FutureCompleter oldCompleter = control.pendingCompleter;
                // A superseded caller's future fails with a cancellation, so only the newest
                // request waits for completion.
                if (oldCompleter != null) {
                    oldCompleter.setException(exception);
                    control.pendingCompleter = null;
                }
                control.pendingCompleter = this.completer;
                // When the control is active, the push starts now, and a CompletionTask runs on
                // the executor once it finishes.
                if (control.active) {
                    CameraControlImpl camera = control.camera;
                    Objects.requireNonNull(camera);
                    FutureChains.nonCancelling(adapters.FutureAdapter.getFuture(new ControlResolver(camera, 1))).addListener(new CompletionTask(2, control), control.executor);
                    control.updatePending = false;
                }
                return;
            }
            default: {
                Camera2CameraControl control = this.owner;
                // Same sequence as kind 0.
                control.updatePending = true;
                CanceledOperationException exception = new CanceledOperationException("Camera2CameraControl was updated with new options.");
                FutureCompleter oldCompleter = control.pendingCompleter;
                if (oldCompleter != null) {
                    oldCompleter.setException(exception);
                    control.pendingCompleter = null;
                }
                control.pendingCompleter = this.completer;
                if (control.active) {
                    CameraControlImpl camera = control.camera;
                    Objects.requireNonNull(camera);
                    FutureChains.nonCancelling(adapters.FutureAdapter.getFuture(new ControlResolver(camera, 1))).addListener(new CompletionTask(2, control), control.executor);
                    control.updatePending = false;
                }
                return;
            }
        }
    }
}
