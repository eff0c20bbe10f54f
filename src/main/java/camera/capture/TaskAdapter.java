/*
 * Bundles many unrelated callbacks into one class. A kind code picks the branch in methods with
 * several behaviours, and each branch casts the captured owner and payload to the types it
 * expects. The creator must pair kind, owner and payload to suit the method that will be called,
 * because a mismatch only surfaces as a ClassCastException at call time. Branches cover session
 * restart, flash timeout, surface checks and snapshots as futures, sized or labelled track
 * options, event batch loading and deletion, renderer input switching, completer scheduling and
 * forwarding of map callbacks. Methods with a single behaviour, such as finish, onUpdate, then,
 * deliver, onComplete, applyTo and the run overloads, ignore kind.
 */
package camera.capture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.SystemClock;

import adapter.FutureAdapter;

import app.controller.ControlResult;
import app.controller.ControlState;
import app.controller.ResultHandler;

import app.tasks.CameraBootstrap;
import app.tasks.CameraLog;
import app.tasks.FocusAction;
import app.tasks.InitTask;
import app.tasks.OutputSurfaceRequest;
import app.tasks.ProcessorSurface;
import app.tasks.RenderSettings;
import app.tasks.StreamSubject;
import app.tasks.TransformationInfo;
import app.tasks.TransformationListener;

import async.AsyncResult;

import app.function.OfflineRegionHandle;

import builders.DeliveryContextBuilder;

import cameracore.CaptureConfig;
import cameracore.CaptureHost;
import cameracore.ManagedSurface;
import cameracore.Subject;
import cameracore.SubjectObserver;
import cameracore.SurfaceClosedException;

import codec.DisplayInfo;

import collect.FrozenList;
import collect.ListBuilder;
import collect.ListFactory;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;
import com.mapbox.maps.mapbox_maps.MapInterfaceController;
import com.mapbox.maps.mapbox_maps.StyleDefaultViewportState;
import com.mapbox.maps.mapbox_maps.offline.OfflineController;
import com.mapbox.maps.mapbox_maps.pigeons.FeaturesetDescriptor;

import delivery.DeliveryContext;
import delivery.DeliveryEvent;

import effects.DualRenderer;

import eventstore.DatabaseFunction;
import eventstore.EventDatabase;
import eventstore.MetadataEntry;
import eventstore.MetricsRecorder;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import futures.Completer;
import futures.FutureResolver;
import futures.PendingResult;

import futureutil.AsyncTransform;
import futureutil.FutureUtils;
import futureutil.ImmediateResult;
import futureutil.TimeoutResolver;

import gl.GlChecks;
import gl.InputFormat;

import holder.ValueBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import media.StyleDataRequest;
import media.StyleResultCallback;

import messaging.IntentSink;
import messaging.PendingRequests;

import pipeline.PipelineState;

import player.FlagSet;
import player.FormatGroup;
import player.MediaFormat;
import player.PlaybackTimeline;

import priorities.DeliveryPriority;

import processing.RenderEngine;
import processing.SnapshotResolver;
import processing.SurfaceProcessor;

import reporting.DropReason;

import runnables.TaskRunnable;

import selection.LabeledOption;
import selection.OptionFactory;
import selection.SelectionParameters;
import selection.SizedOption;

import session.CameraHandle;
import session.CaptureSessionBase;
import session.EventBuilder;
import session.FlashController;
import session.FocusControl;
import session.SessionController;
import session.ZoomControl;

import sync.CriticalSection;

import task.PendingTask;
import task.TaskCompleteListener;
import task.TaskContinuation;

import upload.UploadWorker;

import util.Event;
import util.FinishedEvent;
import util.Numbers;

import zoom.ZoomValue;

/**
 * All three fields are final and set once; behaviour depends only on them and on the call
 * arguments.
 */
public final class TaskAdapter implements
        FinishedEvent,
        Event,
        FutureResolver,
        SubjectObserver,
        FeatureStateOperationCallback,
        StyleLoadedCallback,
        StylePackLoadProgressCallback,
        OptionFactory,
        CriticalSection,
        DatabaseFunction,
        TransformationListener,
        AsyncTransform,
        TaskContinuation,
        TaskCompleteListener {
    /**
     * Read by apply, create, observe, execute, attach and invoke. A value a method does not list
     * falls to that method's default branch, which then runs with casts that may fail.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * General constructor; the two typed constructors below fix kind at 18 and 19 for the renderer
     * branches of attach.
     */
    public TaskAdapter(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void finish(Object obj, FlagSet flags) {
        AnalyticsHub hub = (AnalyticsHub) this.owner;
        DisplayInfo displayInfo = (DisplayInfo) this.payload;
        EventListener listener = (EventListener) obj;
        // Wraps the flags together with the hub's event records into a snapshot, then hands it
        // with the captured display info to the listener, which must be a MetricsListener.
        EventsSnapshot events = new EventsSnapshot(flags, hub.eventRecords);
        MetricsListener metricsListener = (MetricsListener) listener;
        metricsListener.handleEvents(displayInfo, events);
    }

    @Override
    public AsyncResult apply(Object obj) {
        switch (this.kind) {
            case 20:
                SessionController sessionController = (SessionController) this.owner;
                ManagedSurface surface = (ProcessorSurface) this.payload;
                Void ignoredInput = (Void) obj;
                // Reset comes first, then the processor surface is released, and only then is the
                // session started again. The caller's result is the one start returns.
                sessionController.reset();
                surface.release();
                return sessionController.start();
            case 22:
                FlashController flashController = (FlashController) this.owner;
                PendingResult pendingResult = (PendingResult) this.payload;
                // Three seconds become 3000 ms, which are passed with the flash controller's
                // scheduler to a TimeoutResolver wrapping the pending result.
                long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
                ScheduledExecutorService scheduler = flashController.scheduler;
                return FutureAdapter.fromResolver(new TimeoutResolver(pendingResult, scheduler, timeoutMillis, 1));
            case 24:
                CaptureSessionBase captureSession = (CaptureSessionBase) this.owner;
                ArrayList surfaces = (ArrayList) this.payload;
                List list = (List) obj;
                CameraLog.debug("SyncCaptureSessionBase", "[" + captureSession + "] getSurface done with results: " + list);
                ImmediateResult surfacesResult;
                // An empty surface list yields an immediate result carrying
                // IllegalArgumentException instead of a thrown error.
                if (list.isEmpty()) {
                    IllegalArgumentException emptyError = new IllegalArgumentException("Unable to open capture session without surfaces");
                    surfacesResult = new ImmediateResult(1, emptyError);
                } else if (list.contains(null)) {
                    // A null entry is reported against the surface at the same index in payload,
                    // so both lists must share their order. For results [a, null, c], payload
                    // element 1 is named, and only the first null is reported.
                    SurfaceClosedException closedError = new SurfaceClosedException("Surface closed", (ManagedSurface) surfaces.get(list.indexOf(null)));
                    surfacesResult = new ImmediateResult(1, closedError);
                } else {
                    // When every surface is present, the list itself becomes the completed result.
                    surfacesResult = FutureUtils.completed(list);
                }
                return surfacesResult;
            default:
                CaptureHost captureHost = (CaptureHost) this.owner;
                ArrayList configs = (ArrayList) this.payload;
                Void unusedInput = (Void) obj;
                CameraHandle cameraHandle = (CameraHandle) captureHost.control;
                // Only the first capture config is read, so an empty payload throws
                // IndexOutOfBoundsException. Quality defaults to 100 and rotation to 0 when the
                // options lack them.
                Integer quality = (Integer) ((CaptureConfig) configs.get(0)).options.retrieve(CaptureConfig.OPTION_QUALITY, 100);
                Objects.requireNonNull(quality);
                int qualityValue = quality;
                Integer rotation = (Integer) ((CaptureConfig) configs.get(0)).options.retrieve(CaptureConfig.OPTION_ROTATION, 0);
                Objects.requireNonNull(rotation);
                int rotationValue = rotation;
                ValueBox rendererBox = ((PipelineState) cameraHandle.state).renderHolder;
                AsyncResult snapshot;
                // The snapshot is requested only when the pipeline's render holder exists.
                // Otherwise the not-ready exception is returned inside a result rather than
                // thrown.
                if (rendererBox != null) {
                    SurfaceProcessor processor = (SurfaceProcessor) rendererBox.value;
                    snapshot = FutureUtils.wrap(FutureAdapter.fromResolver(new SnapshotResolver(qualityValue, rotationValue, processor)));
                } else {
                    Exception notReady = new Exception("Failed to take picture: pipeline is not ready.");
                    snapshot = new ImmediateResult(1, notReady);
                }
                return snapshot;
        }
    }

    @Override
    public FrozenList create(int rendererIndex, FormatGroup group, int[] supports) {
        switch (this.kind) {
            case 12:
                SelectionParameters parameters = (SelectionParameters) this.owner;
                // Payload is an int array indexed by renderer, and this renderer's entry goes to
                // every option built below.
                int selectedSupport = ((int[]) this.payload)[rendererIndex];
                int targetWidth = parameters.targetWidth;
                int targetHeight = parameters.targetHeight;
                boolean allowRotation = parameters.allowRotation;
                // Smallest pixel count of a format that still covers the target size
                int maxArea;
                // A threshold is sought only when both target sides are bounded. Integer.MAX_VALUE
                // in either side leaves maxArea at MAX_VALUE, and so does a bounded target that no
                // format covers.
                if (targetWidth != Integer.MAX_VALUE && targetHeight != Integer.MAX_VALUE) {
                    maxArea = Integer.MAX_VALUE;
                    for (int index = 0; index < group.length; index++) {
                        MediaFormat format = group.formats[index];
                        int width = format.width;
                        int height = format.height;
                        if (width > 0 && height > 0) {
                            int boundHeight;
                            int boundWidth;
                            // When rotation is allowed and the orientations differ, the target is
                            // swapped. For example, a 1080x1920 format against a 1280x720 target
                            // is bounded by 720 wide and 1280 high.
                            if (allowRotation && (width > height ? 1 : 0) != (targetWidth > targetHeight ? 1 : 0)) {
                                boundHeight = targetWidth;
                                boundWidth = targetHeight;
                            } else {
                                boundWidth = targetWidth;
                                boundHeight = targetHeight;
                            }
                            // Cross products compare aspect ratios without division: the binding
                            // target side is kept and the other side is scaled by the format's
                            // aspect. For format 1600x1200 and target 1280x720, 1,152,000 is below
                            // 1,536,000, so the height binds and the fitted size is 960x720.
                            int scaledWidth = width * boundHeight;
                            int scaledHeight = height * boundWidth;
                            Point point;
                            if (scaledWidth >= scaledHeight) {
                                point = new Point(boundWidth, Numbers.divideRounded(scaledHeight, width));
                            } else {
                                point = new Point(Numbers.divideRounded(scaledWidth, height), boundHeight);
                            }
                            int formatWidth = format.width;
                            int pixelCount = formatWidth * height;
                            // A format counts when both of its sides reach 98% of the fitted size,
                            // truncated. For 960x720 that is 940 and 705, which 1600x1200 passes
                            // with 1,920,000 pixels; the smallest such count is kept.
                            if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxArea) {
                                maxArea = pixelCount;
                            }
                        }
                    }
                } else {
                    maxArea = Integer.MAX_VALUE;
                }
                ListBuilder sizedBuilder = ListFactory.builder();
                for (int index = 0; index < group.length; index++) {
                    MediaFormat format = group.formats[index];
                    int width = format.width;
                    int height;
                    int pixelCount;
                    if (width != -1 && (height = format.height) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // An option is within the limit when no threshold exists, or when its pixel
                    // count is known and no larger than the threshold. Formats with a -1 side fail
                    // once a threshold is set.
                    boolean withinLimit = maxArea == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxArea;
                    sizedBuilder.add(new SizedOption(rendererIndex, group, index, parameters, supports[index], selectedSupport, withinLimit));
                }
                return sizedBuilder.build();
            default:
                SelectionParameters labelParameters = (SelectionParameters) this.owner;
                String label = (String) this.payload;
                // Builds one labelled option per format, all carrying the same payload label;
                // supports needs at least group.length entries.
                ListBuilder labeledBuilder = ListFactory.builder();
                for (int index = 0; index < group.length; index++) {
                    labeledBuilder.add(new LabeledOption(rendererIndex, group, index, labelParameters, supports[index], label));
                }
                return labeledBuilder.build();
        }
    }

    @Override
    public void onUpdate(TransformationInfo info) {
        SurfaceProcessor processor = (SurfaceProcessor) this.owner;
        OutputSurfaceRequest surfaceObject = (OutputSurfaceRequest) this.payload;
        Objects.requireNonNull(processor);
        // YUV input is chosen only when the camera reports the capability and the update marks it
        // available; otherwise the default format applies.
        InputFormat glInputFormat = surfaceObject.cameraInfo.hasCapability() && info.available ? InputFormat.YUV : InputFormat.DEFAULT;
        RenderEngine nativeRenderer = processor.renderer;
        // Both GL checks run before the input format is compared or changed.
        GlChecks.checkFlag(nativeRenderer.initialized, true);
        GlChecks.checkThread(nativeRenderer.glThread);
        // The renderer is reconfigured with its current target only on an actual change, so
        // repeated identical updates leave it as it is.
        if (nativeRenderer.inputFormat != glInputFormat) {
            nativeRenderer.inputFormat = glInputFormat;
            nativeRenderer.configure(nativeRenderer.currentTarget);
        }
    }

    @Override
    public void observe(Subject subject) {
        // The subject argument is not read. Kind 5 passes the captured stream subject to the
        // captured observer, and any other kind passes the captured events snapshot.
        switch (this.kind) {
            case 5:
                StreamSubject streamSubject = (StreamSubject) this.owner;
                SubjectObserver streamObserver = (SubjectObserver) this.payload;
                Objects.requireNonNull(streamSubject);
                streamObserver.observe(streamSubject);
                return;
            default:
                EventsSnapshot snapshot = (EventsSnapshot) this.owner;
                SubjectObserver snapshotObserver = (SubjectObserver) this.payload;
                Objects.requireNonNull(snapshot);
                snapshotObserver.observe(snapshot);
                return;
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 14:
                UploadWorker worker = (UploadWorker) this.owner;
                Iterable iterable = (Iterable) this.payload;
                EventDatabase eventDatabase = (EventDatabase) worker.eventStore;
                Objects.requireNonNull(eventDatabase);
                // An empty iterable skips the statement entirely; otherwise all listed ids are
                // deleted in one DELETE built from joinIds.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + EventDatabase.joinIds(iterable);
                    eventDatabase.database().compileStatement(statement).execute();
                }
                return null;
            default:
                UploadWorker dropWorker = (UploadWorker) this.owner;
                Map<String, Integer> map = (HashMap) this.payload;
                // Each map entry records its count as dropped for that key with the
                // invalid-payload reason; a null count fails on unboxing.
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    MetricsRecorder recorder = dropWorker.metricsRecorder;
                    long count = entry.getValue().intValue();
                    ((EventDatabase) recorder).recordDropped(count, DropReason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object then(PendingTask task) {
        PendingRequests requests = (PendingRequests) this.owner;
        String key = (String) this.payload;
        // The finished key is removed under the PendingRequests monitor, so other access to
        // inFlight must hold the same lock to stay consistent. The task itself is returned
        // unchanged.
        synchronized (requests) {
            requests.inFlight.remove(key);
        }
        return task;
    }

    public void deliver(ControlResult result) {
        ControlState state = (ControlState) this.owner;
        ResultHandler handler = (ResultHandler) this.payload;
        // busy is cleared before the handler runs, so the handler already sees the state as free.
        state.busy = false;
        handler.handle(result);
    }

    @Override
    public void invoke(Object obj) {
        if (this.kind == 2) {
            // Copies the visited option of the config into the builder, keeping its priority.
            config.ConfigOption option = (config.ConfigOption) obj;
            config.Config config = (config.Config) this.payload;
            ((camera.control.CaptureRequestOptionsBuilder) this.owner).options.insert(option, config.retrievePriority(option), config.retrieveOption(option));
            return;
        }
        CaptureParams captureParams = (CaptureParams) this.owner;
        StyleResultCallback styleResultCallback = (StyleResultCallback) this.payload;
        // For kinds other than 2, the argument must be a MetricsListener, or the cast fails.
        MetricsListener listener = (MetricsListener) ((EventListener) obj);
        Objects.requireNonNull(listener);
        StyleDataRequest styleDataRequest = captureParams.config;
        // Without a config there is nothing to key a session id on, so the listener stays
        // unchanged.
        if (styleDataRequest != null) {
            MediaFormat outputMetadata = styleResultCallback.format;
            Objects.requireNonNull(outputMetadata);
            int outputCount = styleResultCallback.reason;
            SessionIdProvider sessionIds = listener.sessionIds;
            PlaybackTimeline graph = captureParams.surface;
            Objects.requireNonNull(styleDataRequest);
            String frameId = sessionIds.getSessionId(graph, styleDataRequest);
            FormatEntry styleResult = new FormatEntry(outputMetadata, outputCount, frameId, 0);
            int type = styleResultCallback.type;
            // Types 0 and 2 share the primary slot, while 1 and 3 fill the other two slots. Any
            // other type drops the built entry.
            if (type == 0 || type == 2) {
                listener.primaryEntry = styleResult;
            } else if (type == 1) {
                listener.secondaryEntry = styleResult;
            } else if (type == 3) {
                listener.tertiaryEntry = styleResult;
            }
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        IntentSink sink = (IntentSink) this.owner;
        Intent intent = (Intent) this.payload;
        sink.complete(intent);
    }

    @Override
    public Object attach(Completer completer) {
        // Each branch schedules work carrying the completer, or stores the completer, and returns
        // at once with a fixed descriptive string.
        switch (this.kind) {
            case 4:
                CameraBootstrap bootstrap = (CameraBootstrap) this.owner;
                Context context = (Context) this.payload;
                Executor executor = bootstrap.executor;
                // The realtime stamp is taken at scheduling time, before InitTask runs, and
                // InitTask also receives the executor.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(bootstrap, context, executor, 1, completer, elapsedRealtime));
                return "CameraX initInternal";
            case 6:
                OutputSurfaceRequest surfaceRequest = (OutputSurfaceRequest) this.owner;
                AtomicReference atomicReference = (AtomicReference) this.payload;
                // The completer is stored in the shared reference and nothing here completes it;
                // the returned string embeds this request's hash code.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            case 18:
                SurfaceProcessor processor = (SurfaceProcessor) this.owner;
                RenderSettings settings = (RenderSettings) this.payload;
                // The completer travels inside the task submitted to the processor. The kind 18
                // and 19 branches differ only in the renderer they submit to.
                processor.submit(new TaskRunnable(processor, settings, completer), new com.mapbox.bindgen.a_2(2));
                return "Init GlRenderer";
            case 19:
                DualRenderer dualRenderer = (DualRenderer) this.owner;
                RenderSettings dualSettings = (RenderSettings) this.payload;
                dualRenderer.submit(new TaskRunnable(dualRenderer, dualSettings, completer), new com.mapbox.bindgen.a_2(2));
                return "Init GlRenderer";
            case 21:
                FlashController flashController = (FlashController) this.owner;
                AtomicReference flashReference = (AtomicReference) this.payload;
                android.support.v4.media.session.b_2.C().execute(new TaskRunnable(flashController, flashReference, completer, 23));
                return "OnScreenFlashStart";
            case 23:
                FocusControl focusControl = (FocusControl) this.owner;
                FocusAction focusAction = (FocusAction) this.payload;
                // Focus and zoom work runs on each control's own executor, which is handed the
                // completer together with the action or value.
                focusControl.executor.execute(new TaskRunnable(focusControl, completer, focusAction, 24));
                return "startFocusAndMetering";
            default:
                ZoomControl zoomControl = (ZoomControl) this.owner;
                ZoomValue zoomValue = (ZoomValue) this.payload;
                zoomControl.executor.execute(new TaskRunnable(zoomControl, completer, zoomValue, 25));
                return "setZoomRatio";
        }
    }

    /**
     * Fixes kind 18 for the SurfaceProcessor branch of attach.
     */
    public TaskAdapter(SurfaceProcessor processor, RenderSettings settings) {
        this.kind = 18;
        this.owner = processor;
        this.payload = settings;
    }

    @Override
    public void run(StyleLoaded styleLoaded) {
        // Forwards owner, payload and the callback value unchanged to a static helper.
        StyleDefaultViewportState.c((OfflineRegionHandle) this.owner, (StyleDefaultViewportState) this.payload, styleLoaded);
    }

    /**
     * Fixes kind 19 for the DualRenderer branch of attach.
     */
    public TaskAdapter(DualRenderer renderer, RenderSettings settings) {
        this.kind = 19;
        this.owner = renderer;
        this.payload = settings;
    }

    @Override
    public void run(StylePackLoadProgress stylePackLoadProgress) {
        // Forwards the captured controller, the string payload and the progress value to a static
        // helper.
        OfflineController.b((OfflineController) this.owner, (String) this.payload, stylePackLoadProgress);
    }

    @Override
    public Object applyTo(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.owner;
        DeliveryContext deliveryContext = (DeliveryContext) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = eventDatabase.config;
        // Events of the context's own priority are loaded first, up to the full batch size.
        ArrayList list = eventDatabase.loadEvents(database, deliveryContext, config.batchSize);
        // Fill the remaining batch with events of the other priorities
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            // Each later priority asks only for the shortfall, in enum order. For example, with a
            // batch of 50 and 30 already loaded, the next priority is asked for 20, and a priority
            // that sees 0 remaining breaks the loop.
            if (priority != deliveryContext.priority) {
                int remaining = config.batchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                DeliveryContextBuilder contextBuilder = DeliveryContext.builder();
                contextBuilder.setName(deliveryContext.name);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.priority = priority;
                // Each follow-up context copies name and data, changing only the priority.
                contextBuilder.data = deliveryContext.data;
                list.addAll(eventDatabase.loadEvents(database, contextBuilder.build(), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // One query fetches metadata for every loaded event. Commas go only between ids, so ids 4,
        // 7 and 9 give event_id IN (4,7,9).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < list.size(); index++) {
            builder.append(((StoredEvent) list.get(index)).id);
            if (index < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        // The cursor is closed in finally, even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                // The first metadata row for an id creates its set, and later rows add to it.
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            long id = storedEvent.id;
            // Events with no metadata rows stay exactly as loaded.
            if (!map.containsKey(id)) {
                continue;
            }
            EventBuilder eventBuilder = storedEvent.event.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                eventBuilder.put(entry.name, entry.value);
            }
            DeliveryContext eventContext = storedEvent.context;
            DeliveryEvent event = eventBuilder.build();
            // set replaces the element in place, keeping list order, id and context while the
            // rebuilt event gains each metadata pair.
            iterator.set(new StoredEvent(id, eventContext, event));
        }
        return list;
    }

    @Override
    public void run(Expected expected) {
        OfflineRegionHandle offlineRegionHandle = (OfflineRegionHandle) this.owner;
        FeaturesetDescriptor featuresetDescriptor = (FeaturesetDescriptor) this.payload;
        // Forwards the captured handle, the descriptor and the result to a static helper.
        MapInterfaceController.f(offlineRegionHandle, featuresetDescriptor, expected);
    }
}
