/*
 * Builds API clients, choosing the client type from the kind value fixed at construction.
 * createClient handles kind 3 by packing fixed sign-in defaults into a Bundle for a SignInClient.
 * createClientWithCallbacks handles kinds 0 to 2, creating a TelemetryServiceClient, ConnectClient
 * or ProfileClient. Any kind that a method does not handle falls through to the ClientBuilder
 * version of that same method.
 */
package telemetry;

import internal.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import builder.ClientBuilder;

import clients.ConnectClient;

import clients.ProfileClient;

import settings.ClientSettings;

import signin.SignInOptions;

import signinclient.SignInClient;

import api.Client;
import api.ClientOptions;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import connection.ConnectionListener;

import java.util.Objects;

public final class TelemetryClientBuilder extends ClientBuilder {
    /**
     * Selects the branch in both factory methods, and since it is final, one builder instance
     * keeps making the same client type.
     */
    public final int kind;

    public TelemetryClientBuilder(int kind) {
        super(22);
        this.kind = kind;
    }

    @Override
    public Client createClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            ConnectionCallbacks listener,
            ConnectionFailedListener onConnectionFailedListener) {
        switch (this.kind) {
            case 3:
                SignInOptions signInOptions = (SignInOptions) options;
                // Fails with NullPointerException before the sessionId read below when no settings
                // are given.
                Objects.requireNonNull(clientSettings);
                // A null sessionId stays null through the cast, and the sessionId entry is then
                // left out of the Bundle.
                Integer sessionId = (Integer) clientSettings.sessionId;
                Bundle bundle = new Bundle();
                // The remaining entries are fixed defaults: no requested account, server client
                // id, hosted domain or log session id, no offline access or id token, and prompt
                // mode for auth codes turned on.
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInClient(
                        context, looper, clientSettings, bundle, listener, onConnectionFailedListener);
            case 4:
                Objects.requireNonNull(options);

                throw new ClassCastException();

            default:
                // All kinds except 3 and 4 use the ClientBuilder behaviour here, including kinds 0
                // to 2.
                return super.createClient(
                        context, looper, clientSettings, options, listener, onConnectionFailedListener);
        }
    }

    @Override
    public Client createClientWithCallbacks(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            ConnectionListener listener,
            ConnectionListener onConnectionFailedListener) {
        switch (this.kind) {
            case 0:
                // Kind 0, which TelemetryApi.API uses, casts options to TelemetryOptions, so any
                // other option type throws ClassCastException; null passes the cast but fails
                // later in getExtraArgs.
                return new TelemetryServiceClient(
                        context,
                        looper,
                        clientSettings,
                        (TelemetryOptions) options,
                        listener,
                        onConnectionFailedListener);

            case 1: {
                // The cast only checks the type, so an argument that is not a ClientOptions throws
                // ClassCastException; the client is built without the options.
                ClientOptions clientOptions = (ClientOptions) options;
                return new ConnectClient(
                        context, looper, 23, clientSettings, listener, onConnectionFailedListener);
            }

            case 2: {
                ClientOptions clientOptions = (ClientOptions) options;
                return new ProfileClient(
                        context, looper, clientSettings, listener, onConnectionFailedListener);
            }

            default:
                // Kinds 3, 4 and any unknown value fall back to ClientBuilder here.
                return super.createClientWithCallbacks(
                        context, looper, clientSettings, options, listener, onConnectionFailedListener);
        }
    }
}
