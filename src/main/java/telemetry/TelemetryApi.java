/*
 * Declares the telemetry API entry point: a static Api descriptor that pairs a kind-0 builder with
 * a client key, plus a GoogleApi subclass that hands its arguments to the base class.
 */
package telemetry;

import android.app.Activity;
import android.content.Context;

import keys.ClientKey;

import api.Api;
import api.ApiOptions;
import api.ApiSettings;
import api.GoogleApi;

public final class TelemetryApi extends GoogleApi {
    public static final Api API;

    static {
        ClientKey clientKey = new ClientKey(9);
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder(0);
        // Kind 0 makes the builder produce a TelemetryServiceClient from
        // createClientWithCallbacks.
        API = new Api("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public TelemetryApi(Context context, Activity activity, Api api, ApiOptions apiOptions, ApiSettings apiSettings) {
        super(context, activity, api, apiOptions, apiSettings);
    }
}
