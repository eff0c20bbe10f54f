/*
 * A single callback type whose kind, fixed at construction, picks the behaviour of invoke. Kinds 0
 * to 4 take a CallbackResult and report a failure to ErrorLog under a label naming the failing
 * callback. Kinds 5 to 16 pass a MapEvent to a static method on a map controller class. Kinds 17
 * to 28 pass style packs, lists, values, tile regions or a Boolean to OfflineController or
 * TileStoreController. Any other kind returns whether the argument is null.
 */
package app.controller;

import com.mapbox.bindgen.Value;
import com.mapbox.common.TileRegion;
import com.mapbox.common.TileRegionEstimateResult;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.mapbox_maps.GestureController;
import com.mapbox.maps.mapbox_maps.InteractionsController;
import com.mapbox.maps.mapbox_maps.LoggingController;
import com.mapbox.maps.mapbox_maps.PerformanceStatisticsController;
import com.mapbox.maps.mapbox_maps.offline.OfflineController;
import com.mapbox.maps.mapbox_maps.offline.TileStoreController;

import java.util.List;
import java.util.Objects;

import app.event.MapEvent;
import app.function.OfflineRegionHandle;

public final class NativeCallbackHandler implements OfflineRegionHandle {
    /**
     * Selects the branch in invoke; values outside 0 to 28, negative ones included, fall through
     * to the null test.
     */
    public final int kind;

    public NativeCallbackHandler(int kind) {
        this.kind = kind;
    }

    public NativeCallbackHandler(ErrorLog errorLog, int kind) {
        this.kind = kind;
    }

    // Dispatches to the callback selected by kind.
    @Override // app.function.OfflineRegionHandle
    public final Object invoke(Object obj) {
        // The argument is cast to the type each branch expects, so passing the wrong type for a
        // kind throws ClassCastException before any call is made.
        switch (this.kind) {
            case 0:
                // Cases 0 to 4 share one pattern and differ only in the label passed to ErrorLog;
                // each returns null whether or not a failure was reported.
                CallbackResult analyzeResult = (CallbackResult) obj;
                if (analyzeResult.failed) {
                    Throwable analyzeFailure = analyzeResult.error;
                    // A failed result must carry an error: a null error throws
                    // NullPointerException here instead of reaching the report call.
                    Objects.requireNonNull(analyzeFailure);
                    // For example, kind 0 with failed set reports the error under
                    // Analyzer.analyze, while kind 0 with failed clear logs nothing and still
                    // returns null.
                    ErrorLog.report("Analyzer.analyze", analyzeFailure);
                }
                return null;
            case 1:
                CallbackResult orientationResult = (CallbackResult) obj;
                if (orientationResult.failed) {
                    Throwable orientationFailure = orientationResult.error;
                    Objects.requireNonNull(orientationFailure);
                    ErrorLog.report("DeviceOrientationManager.onDeviceOrientationChanged", orientationFailure);
                }
                return null;
            case 2:
                CallbackResult observerResult = (CallbackResult) obj;
                if (observerResult.failed) {
                    Throwable observerFailure = observerResult.error;
                    Objects.requireNonNull(observerFailure);
                    ErrorLog.report("Observer.onChanged", observerFailure);
                }
                return null;
            case 3:
                CallbackResult cameraErrorResult = (CallbackResult) obj;
                if (cameraErrorResult.failed) {
                    Throwable cameraErrorFailure = cameraErrorResult.error;
                    Objects.requireNonNull(cameraErrorFailure);
                    ErrorLog.report("SystemServicesManager.onCameraError", cameraErrorFailure);
                }
                return null;
            case 4:
                CallbackResult recordEventResult = (CallbackResult) obj;
                if (recordEventResult.failed) {
                    Throwable recordEventFailure = recordEventResult.error;
                    Objects.requireNonNull(recordEventFailure);
                    ErrorLog.report("VideoRecordEventListener.onEvent", recordEventFailure);
                }
                return null;
            // Cases 5 to 16 return whatever the static controller method returns for the event,
            // unchanged.
            case 5:
                return GestureController.f((MapEvent) obj);
            case 6:
                return GestureController.e((MapEvent) obj);
            case 7:
                return GestureController.a((MapEvent) obj);
            case 8:
                return GestureController.d((MapEvent) obj);
            case 9:
                return InteractionsController.f((MapEvent) obj);
            case 10:
                return InteractionsController.d((MapEvent) obj);
            case 11:
                return InteractionsController.c((MapEvent) obj);
            case 12:
                return InteractionsController.l((MapEvent) obj);
            case 13:
                return InteractionsController.k((MapEvent) obj);
            case 14:
                return InteractionsController.b((MapEvent) obj);
            case 15:
                return LoggingController.a((MapEvent) obj);
            case 16:
                return PerformanceStatisticsController.b((MapEvent) obj);
            // From here each case casts to the offline type its target method takes; kinds 18 and
            // 23 accept a raw List and kind 28 a Boolean.
            case 17:
                return OfflineController.c((StylePack) obj);
            case 18:
                return OfflineController.o((List) obj);
            case 19:
                return OfflineController.j((StylePack) obj);
            case 20:
                return OfflineController.g((StylePack) obj);
            case 21:
                return OfflineController.p((Value) obj);
            case 22:
                return TileStoreController.l((Value) obj);
            case 23:
                return TileStoreController.y((List) obj);
            case 24:
                return TileStoreController.p((TileRegionEstimateResult) obj);
            case 25:
                return TileStoreController.q((TileRegion) obj);
            case 26:
                return TileStoreController.w((TileRegion) obj);
            case 27:
                return TileStoreController.v((TileRegion) obj);
            case 28:
                return TileStoreController.d((Boolean) obj);
            // Unknown kinds return a boxed Boolean: true for a null argument, false otherwise, so
            // kind 29 given a MapEvent yields false.
            default:
                return obj == null;
        }
    }
}
