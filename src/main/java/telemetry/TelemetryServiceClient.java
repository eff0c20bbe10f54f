/*
 * Connects to the client telemetry service over an IBinder and overrides ServiceClient to supply
 * the service descriptor, the start action, the feature list, the minimum APK version and the
 * requirement to bind. It keeps the TelemetryOptions it was built with, and these must be non-null
 * by the time getExtraArgs runs.
 */
package telemetry;

import internal.ServiceClient;
import internal.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.TelemetryFeatures;

import settings.ClientSettings;

import connection.ConnectionListener;

import java.util.Objects;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionListener connectionCallbacks, ConnectionListener onConnectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // With no binder there is nothing to wrap, so null is returned.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A binder in the same process returns its own proxy object, which is reused rather than
        // wrapped again; otherwise a new proxy forwards calls to the remote binder under the same
        // descriptor.
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final Bundle getExtraArgs() {
        TelemetryOptions telemetryOptions = this.options;
        // Null options throw NullPointerException here, and the options add nothing to the
        // returned Bundle, which is always empty.
        Objects.requireNonNull(telemetryOptions);
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor that createServiceInterface queries and wraps.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean isBindRequired() {
        return true;
    }
}
