/*
 * Holds pending capture-request options for a camera control and lets callers merge in new
 * options. The merge runs under the lock, and a future is then returned whose update work runs on
 * the executor. The active flag, the updatePending flag and pendingCompleter are shared with
 * CaptureOptionsUpdateTask and CameraControlUpdateTask, which decide when the options are pushed
 * to the camera.
 */
package camera.control;

import async.ListenableResult;

import callbackfuture.FutureCompleter;

import camera2.CameraControlImpl;

import config.ConfigOption;
import config.OptionPriority;

import executors.CameraExecutor;

import futures.FutureChains;

import java.util.Objects;

public final class Camera2CameraControl {
    public final CameraControlImpl camera;
    public FutureCompleter pendingCompleter;
    public final CameraExecutor executor;
    public boolean active = false;
    public boolean updatePending = false;
    public final Object lock = new Object();
    /**
     * Starts as kind 2, the default branch, which creates an empty option store.
     */
    public CaptureRequestOptionsBuilder requestBuilder = new CaptureRequestOptionsBuilder(2);

    public Camera2CameraControl(CameraControlImpl camera, CameraExecutor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    public final ListenableResult updateOptions(ConfigWrapper config) {
        synchronized (this.lock) {
            CaptureRequestOptionsBuilder builder = this.requestBuilder;
            Objects.requireNonNull(builder);
            OptionPriority priority = OptionPriority.OPTIONAL;
            for (ConfigOption key : config.listOptions()) {
                builder.options.insert(key, priority, config.retrieveOption(key));
            }
        }
        return FutureChains.nonCancelling(adapters.FutureAdapter.getFuture(new CaptureOptionsListener(this, 1)));
    }
}
