/*
 * Builds capture-request option sets on a MutableOptions store chosen by kind: kind 0 and unknown
 * kinds start empty, while kind 1 starts with a target class and a unique target name for
 * CaptureUseCase. Options are added through setOption or copied from an existing Config through
 * fromConfig. build then turns the store into immutable options wrapped in a ConfigWrapper.
 */
package camera.control;

import android.hardware.camera2.CaptureRequest;

import app.tasks.CaptureUseCase;
import app.tasks.ConfigBuilder;

import camera.capture.TaskAdapter;

import config.Config;
import config.ImmutableOptions;
import config.MutableOptions;
import config.OptionPriority;

import java.util.UUID;

import targets.TargetOptions;

public final class CaptureRequestOptionsBuilder implements ConfigBuilder {
    public final int kind;
    public final MutableOptions options;

    public CaptureRequestOptionsBuilder(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 0: {
                this.options = MutableOptions.create();
                break;
            }
            case 1: {
                MutableOptions config = MutableOptions.create();

                // A missing or matching target class is accepted, and any other preset class is
                // rejected. A name is generated only if none exists, for example the canonical
                // name of CaptureUseCase followed by a hyphen and a random UUID.
                Class previous = (Class) config.retrieve(TargetOptions.TARGET_CLASS, null);
                if (previous == null || previous.equals(CaptureUseCase.class)) {
                    config.put(TargetOptions.TARGET_CLASS, CaptureUseCase.class);
                    if (config.retrieve(TargetOptions.TARGET_NAME, null) == null)
                        config.put(TargetOptions.TARGET_NAME, CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
                } else {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + previous);
                }

                this.options = config;
                break;
            }
            default: {
                this.options = MutableOptions.create();
                break;
            }
        }
    }

    public static CaptureRequestOptionsBuilder fromConfig(Config config) {
        // Walks the source config's options through a TaskAdapter bound to this builder and that
        // config.
        CaptureRequestOptionsBuilder builder = new CaptureRequestOptionsBuilder(0);
        config.visitOptions(new TaskAdapter(2, builder, config));
        return builder;
    }

    public ConfigWrapper build() {
        return new ConfigWrapper(ImmutableOptions.copyOf(options));
    }

    @Override
    public MutableOptions getMutableConfig() {
        switch (this.kind) {
            case 0:
                return this.options;
            default:
                return this.options;
        }
    }

    public final void setOption(CaptureRequest.Key key, Object value) {
        // Options set here use REQUIRED priority, unlike the OPTIONAL priority
        // Camera2CameraControl uses when merging a config.
        options.insert(interop.CaptureRequestKeys.createOption(key), OptionPriority.REQUIRED, value);
    }
}
