/*
 * Runnable that applies one boolean to one of six unrelated targets, chosen by kind: a camera
 * control's active flag, a player's skip-silence flag, a recorder's audio-silenced flag, an audio
 * source's silenced flag, an offline-region handle, or a camera's resume flag. Each branch casts
 * target to the type it expects, so kind and target must be paired correctly or a
 * ClassCastException is thrown. Cases 0 to 2 act only when the value actually changes.
 */
package camera.control;

import app.tasks.CanceledOperationException;
import app.tasks.Logger;

import audio.AudioEventDispatcher;

import callbackfuture.FutureCompleter;

import camera.capture.CompletionTask;

import camera2.CallbackAdapter;
import camera2.CameraControlImpl;
import camera2.CameraImpl;
import camera2.ControlResolver;

import com.mapbox.common.LifecycleUtils;

import app.function.OfflineRegionHandle;

import futures.FutureChains;

import media.AudioSource;
import media.AudioSourceCallback;

import player.FlagChangedEvent;
import player.PlayerComponentListener;
import player.PlayerImpl;

import recording.FirebaseRequest;

import java.util.Objects;

public final class CameraControlUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public CameraControlUpdateTask(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl control = (Camera2CameraControl) this.target;
                boolean value = this.enabled;
                // Setting the same state again does nothing, so repeated calls neither resend nor
                // fail requests.
                if (control.active != value) {
                    control.active = value;
                    // On activation, options queued while the control was inactive (updatePending)
                    // are pushed to the camera now, and the completion listener runs on the
                    // control's executor.
                    if (value) {
                        if (control.updatePending) {
                            CameraControlImpl camera = control.camera;
                            Objects.requireNonNull(camera);
                            FutureChains.nonCancelling(adapters.FutureAdapter.getFuture(new ControlResolver(camera, 1))).addListener(new CompletionTask(2, control), control.executor);
                            control.updatePending = false;
                        }
                    } else {
                        // On deactivation, the waiting caller's future fails with a cancellation
                        // and the completer is dropped so it cannot be completed twice.
                        CanceledOperationException exception = new CanceledOperationException("The camera control has became inactive.");
                        FutureCompleter completer = control.pendingCompleter;
                        if (completer != null) {
                            completer.setException(exception);
                            control.pendingCompleter = null;
                        }
                    }
                }
                return;
            }
            case 1: {
                AudioEventDispatcher binding = (AudioEventDispatcher) this.target;
                boolean value = this.enabled;
                PlayerComponentListener session = binding.listener;
                PlayerImpl impl = session.player;
                if (impl.skipSilenceEnabled != value) {
                    impl.skipSilenceEnabled = value;
                    // Listeners receive event id 23 only when the value really changes.
                    impl.listeners.sendEvent(23, new FlagChangedEvent(2, value));
                }
                return;
            }
            case 2: {
                CallbackAdapter callback = (CallbackAdapter) this.target;
                boolean enabled = this.enabled;
                FirebaseRequest recorder = (FirebaseRequest) callback.target;
                if (recorder.audioSilenced != enabled) {
                    recorder.audioSilenced = enabled;
                    recorder.updateAudioState(true);
                    return;
                }
                // A call with the same state only logs at debug level and changes nothing.
                Logger.debug("Recorder", "Audio source silenced transitions to the same state " + enabled);
                return;
            }
            case 3: {
                AudioSourceCallback callback = (AudioSourceCallback) this.target;
                boolean silenced = this.enabled;
                AudioSource audioSource = callback.source;
                // The flag is stored even when unchanged; notifySilenced runs only while the
                // source's state is 2.
                audioSource.silenced = silenced;
                if (audioSource.state == 2) {
                    audioSource.notifySilenced();
                    return;
                }
                return;
            }
            case 4: {
                LifecycleUtils.f((OfflineRegionHandle) this.target, this.enabled);
                return;
            }
            default: {
                CameraImpl camera = (CameraImpl) this.target;
                camera.activeResuming = this.enabled;
                // The flag is always stored; an open is retried only when resuming is enabled and
                // the state is 4 or 5.
                if (camera.activeResuming && (camera.state == 4 || camera.state == 5)) {
                    camera.tryOpen(false);
                    return;
                }
                return;
            }
        }
    }
}
