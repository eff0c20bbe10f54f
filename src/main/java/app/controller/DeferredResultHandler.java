/*
 * Forwards each TaskResult to the host's owner by posting it inside a DispatchTask of kind 0, so
 * handling happens in that posted task, not in onResult.
 */
package app.controller;

import app.tasks.TaskCallback;
import app.tasks.TaskResult;

public final class DeferredResultHandler implements TaskCallback {
    public final OrientationHost host;

    public DeferredResultHandler(OrientationHost orientationHost) {
        this.host = orientationHost;
    }

    @Override // app.tasks.TaskCallback
    public final void onResult(TaskResult taskResult) {
        this.host.owner.post(new DispatchTask(0, this, taskResult));
    }
}
