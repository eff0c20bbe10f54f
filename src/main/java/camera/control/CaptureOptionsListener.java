/*
 * Connects a completer-based future to Camera2CameraControl: when the future attaches its
 * completer, the update is queued on the control's executor as a CaptureOptionsUpdateTask and a
 * name string is returned. Kind 0 queues task kind 1 under the name clearCaptureRequestOptions;
 * any other kind queues task kind 0 under the name addCaptureRequestOptions.
 */
package camera.control;

import callbackfuture.CompleterResolver;
import callbackfuture.FutureCompleter;

public final class CaptureOptionsListener implements CompleterResolver {
    public final int kind;
    public final Camera2CameraControl owner;

    public CaptureOptionsListener(Camera2CameraControl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object attach(FutureCompleter completer) {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl control = this.owner;
                control.executor.execute(new CaptureOptionsUpdateTask(control, completer, 1));
                return "clearCaptureRequestOptions";
            }
            default: {
                Camera2CameraControl control = this.owner;
                control.executor.execute(new CaptureOptionsUpdateTask(control, completer, 0));
                return "addCaptureRequestOptions";
            }
        }
    }
}
