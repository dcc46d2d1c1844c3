/*
 * Coordinates screen-sharing annotations. The first string on the permission stream yields at most
 * one AnnotationsRequest; if overlay permission already exists it completes at once instead, and
 * otherwise acceptance opens the system overlay-permission screen. When onActivityResult sees the
 * stored request code with permission granted, the shared overlayAccepted subject completes. That
 * completion adds the overlay window on the main thread and then routes each annotation string
 * from the replayed stream into the overlay view. Separately, the latest app lifecycle state and
 * sharing status decide whether the overlay is shown, and dispose tears down every subscription,
 * removing the overlay if onShow ran.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenrolix.androidsdk.screensharing.AnnotationsRequest;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

class AnnotationsController {

    /**
     * Tells whether overlay drawing is allowed. It is read before offering a request and again
     * when the permission screen returns.
     */
    private final Supplier<Boolean> permissionCheck;
    private final Consumer<AnnotationOverlayView> onShow;
    private final Consumer<AnnotationOverlayView> onHide;
    /**
     * Starts the permission screen for an activity and request code. The context-based constructor
     * binds it to requestOverlayPermission.
     */
    private final BiConsumer<Activity, Integer> permissionRequester;
    /**
     * Stays null until the visitor accepts a request. Until then onActivityResult ignores every
     * result, and afterwards it matches only this code.
     */
    private Integer requestCode;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions;
    /**
     * Replays its latest string to late subscribers, so the annotation feed that subscribes after
     * acceptance still receives the annotation sent before it.
     */
    private final io.reactivex.rxjava3.observables.ConnectableObservable<String> permissionStream;
    private final AnnotationOverlayView overlayView;
    /**
     * Completes once overlay permission is confirmed, either directly in checkPermission or from
     * onActivityResult. It gates both the overlay window and the annotation feed, and a
     * CompletableSubject completes only once.
     */
    private final io.reactivex.rxjava3.subjects.CompletableSubject overlayAccepted = io.reactivex.rxjava3.subjects.CompletableSubject.create();
    private final io.reactivex.rxjava3.core.Observable<AnnotationsRequest> annotationsRequests;
    /**
     * Set after onShow has run, so dispose calls onHide only in that case.
     */
    private boolean overlayShown = false;
    /**
     * Starts as APP_BOUNDED; in that mode, moving the app to the background hides the overlay.
     */
    private ScreenSharing.Mode mode;

    public AnnotationsController(Context context,
                                 io.reactivex.rxjava3.core.Observable<String> stream,
                                 io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifeCycleStates,
                                 io.reactivex.rxjava3.core.Observable<VisitorScreenSharingState> statusStream) {
        // Binds showing, hiding, the permission check and the permission request to this context's
        // Settings and WindowManager. The second constructor takes each of these as a function.
        this(stream,
            new AnnotationOverlayView(context),
            lifeCycleStates,
            statusStream,
            () -> canDrawOverlays(context),
            (overlay) -> showOverlay(context, overlay),
            (overlay) -> hideOverlay(context, overlay),
            (activity, requestCode) -> requestOverlayPermission(activity, requestCode));
    }

    private static Boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    private static void showOverlay(Context context, AnnotationOverlayView overlay) {
        addOverlayView(context, overlay);
    }

    private static void hideOverlay(Context context, AnnotationOverlayView overlay) {
        removeOverlayView(context, overlay);
    }

    public AnnotationsController(io.reactivex.rxjava3.core.Observable<String> permissionStream,
                                 AnnotationOverlayView overlayView,
                                 io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifeCycleStates,
                                 io.reactivex.rxjava3.core.Observable<VisitorScreenSharingState> statusStream,
                                 Supplier<Boolean> permissionCheck,
                                 Consumer<AnnotationOverlayView> onShow,
                                 Consumer<AnnotationOverlayView> onHide,
                                 BiConsumer<Activity, Integer> permissionRequester) {
        this.permissionCheck = permissionCheck;
        this.onShow = onShow;
        this.onHide = onHide;
        this.permissionRequester = permissionRequester;

        subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        // replay(1) does not subscribe upstream until connect is called further down.
        this.permissionStream = permissionStream.replay(1);
        this.overlayView = overlayView;
        // Subscribes its take(1) chain to the replayed stream before that stream is connected.
        annotationsRequests = createAnnotationsRequests(overlayAccepted);
        mode = ScreenSharing.Mode.APP_BOUNDED;

        // Connecting starts the source. Its disposable joins subscriptions, so dispose also stops
        // the source.
        subscriptions.add(this.permissionStream.connect());
        observePermissionRequests(overlayAccepted);
        subscribeAnnotations(overlayAccepted);
        subscribeStatusChanges(lifeCycleStates, statusStream);
    }

    public io.reactivex.rxjava3.core.Observable<AnnotationsRequest> getAnnotationsRequests() {
        return annotationsRequests;
    }

    public void setMode(ScreenSharing.Mode mode) {
        this.mode = mode;
    }

    private void observePermissionRequests(io.reactivex.rxjava3.subjects.CompletableSubject overlayAccepted) {
        // Delivers the completion on the main thread, where onShow adds the overlay window. An
        // error is only logged.
        subscriptions.add(new io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn(overlayAccepted, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                () -> onOverlayAccepted(),
                e -> logError(e)
            )
        );
    }

    private static void requestOverlayPermission(Activity activity, int requestCode) {
        // A package: URI for this app makes the settings screen open on this app's overlay
        // permission. The result returns through the activity's onActivityResult with the same
        // request code, which must be forwarded to this class.
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        final Intent intent =
            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs when overlayAccepted completes; the flag tells dispose to call onHide.
     */
    private void onOverlayAccepted() {
        onShow.accept(overlayView);
        overlayShown = true;
    }

    private void subscribeStatusChanges(io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifeCycleStates,
                                        io.reactivex.rxjava3.core.Observable<VisitorScreenSharingState> statusStream) {
        // combineLatest emits only after both sources have emitted at least once, then again on
        // each change of either, pairing the latest lifecycle state with the latest sharing state.
        final io.reactivex.rxjava3.core.Observable combined = io.reactivex.rxjava3.core.Observable.combineLatest(lifeCycleStates, statusStream, (appState, state) -> new androidx.core.util.Pair<>(appState, state));
        final io.reactivex.rxjava3.core.Scheduler mainThread = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        // Uses RxJava's default buffer size for the main-thread hop; the check rejects a
        // non-positive size.
        final int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Each pair is handled on the main thread, where the view's show and hide run. Errors are
        // logged, and completion does nothing.
        final io.reactivex.rxjava3.disposables.Disposable disposable = new io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn<>(combined, mainThread, false, bufferSize)
            .subscribe(
                p -> onLifecycleStatusChanged((androidx.core.util.Pair) p),
                e -> logError((Throwable) e),
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            );
        subscriptions.add(disposable);
    }

    private void onLifecycleStatusChanged(androidx.core.util.Pair p) {
        final AppLifecycle.AppState appState = (AppLifecycle.AppState) p.first;
        final ScreenSharing.Status status = ((VisitorScreenSharingState) p.second).getStatus();

        // Example: IN_BACKGROUND in APP_BOUNDED mode hides the overlay even while sharing. The
        // same state in another mode shows it unless the status is NOT_SHARING.
        if (isInBackgroundBounded(appState) || status.equals(ScreenSharing.Status.NOT_SHARING)) {
            overlayView.hide();
        } else {
            overlayView.show();
        }
    }

    /**
     * mode is read when an event arrives, so a setMode call takes effect only with the next
     * lifecycle or status change.
     */
    private boolean isInBackgroundBounded(AppLifecycle.AppState appState) {
        return appState.equals(AppLifecycle.AppState.IN_BACKGROUND) &&
            mode.equals(ScreenSharing.Mode.APP_BOUNDED);
    }

    private void onRequestAccepted(Activity activity, Integer incomingRequestCode) {
        Log2.info("Glia:Annotations", "Visitor accepted annotations request, requesting overlay permissions");

        // Stored before the screen starts, so onActivityResult can match the returning result.
        requestCode = incomingRequestCode;
        permissionRequester.accept(activity, requestCode);
    }

    private static void logDeclined() {
        Log2.info("Glia:Annotations", "Visitor declined annotations request");
    }

    private io.reactivex.rxjava3.core.ObservableSource checkPermission(io.reactivex.rxjava3.subjects.CompletableSubject complete,
                                   BiConsumer<Activity, Integer> permissionRequester,
                                   Runnable onCancelled,
                                   String message) {
        // With permission already granted, completing here adds the overlay and starts the
        // annotation feed without prompting the visitor. The empty result means no
        // AnnotationsRequest is emitted.
        if (permissionCheck.get()) {
            Log2.info("Glia:Annotations", "Permission to draw annotations already exists");
            complete.onComplete();
            return io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE;
        }

        Log2.info("Glia:Annotations", "No permission to draw annotations, requesting");
        // Otherwise a single request is emitted. It is given the requester bound to
        // onRequestAccepted, which stores the code and opens the permission screen, and
        // onCancelled, which logs a decline.
        final AnnotationsRequestImpl result = new AnnotationsRequestImpl(permissionRequester, onCancelled);
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableJust<>(result);
    }

    private io.reactivex.rxjava3.core.Observable<AnnotationsRequest> createAnnotationsRequests(io.reactivex.rxjava3.subjects.CompletableSubject overlayAccepted) {
        final Runnable onCancelled = () -> logDeclined();
        final BiConsumer<Activity, Integer> permissionRequester = (activity, requestedCode) ->
            onRequestAccepted(activity, requestedCode);
        // take(1) lets only the first string produce a request. switchMap turns it into zero or
        // one request, and share lets subscribers use one upstream subscription.
        final io.reactivex.rxjava3.core.Observable result = permissionStream
            .take(1L)
            .switchMap(message -> checkPermission(overlayAccepted, permissionRequester, onCancelled, message))
            .share();
        // Published and connected at once, so the permission check runs even with no subscriber. A
        // request emitted before getAnnotationsRequests is subscribed is not delivered to later
        // subscribers.
        final io.reactivex.rxjava3.observables.ConnectableObservable stream = new io.reactivex.rxjava3.internal.operators.observable.ObservablePublish<>(result);
        subscriptions.add(stream.connect());
        return stream;
    }

    private void subscribeAnnotations(io.reactivex.rxjava3.subjects.CompletableSubject overlayAccepted) {
        final io.reactivex.rxjava3.observables.ConnectableObservable<String> next = permissionStream;
        Objects.requireNonNull(next, "next is null");
        // andThen subscribes to the replayed stream only after overlayAccepted completes.
        // Annotations therefore reach the view only once the overlay is allowed, starting with the
        // latest replayed string.
        final io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable annotationsAfterAccept = new io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable<>(overlayAccepted, next);
        final io.reactivex.rxjava3.core.Scheduler mainThread = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        final int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        final io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn observedOnMain = new io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn<>(annotationsAfterAccept, mainThread, false, bufferSize);
        // Fixed to LATEST, so the switch below always wraps the flowable in the keep-latest
        // operator.
        final io.reactivex.rxjava3.core.BackpressureStrategy strategy = io.reactivex.rxjava3.core.BackpressureStrategy.LATEST;
        Objects.requireNonNull(strategy, "strategy is null");
        // Converts the observed stream into a flowable using the chosen backpressure strategy
        io.reactivex.rxjava3.core.Flowable flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableFromObservable<>(observedOnMain);
        switch (strategy) {
            case DROP:
                flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureDrop<>(flowable);
                break;
            case LATEST:
                flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureLatest<>(flowable);
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureError<>(flowable);
                break;
            default: {
                io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "capacity");
                flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
                break;
            }
        }
        // Requests an unbounded amount up front. Each string replaces the view's annotations and
        // triggers a redraw, and errors are logged.
        final io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<String> permissionDisposable = new io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<>(
            overlayView::setAnnotations,
            arg -> logError(arg),
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
        );
        flowable.subscribe(permissionDisposable);
        // Added to subscriptions so dispose cancels the annotation feed.
        subscriptions.add(permissionDisposable);
    }

    private void logError(Throwable e) {
        Log2.error("Glia:Annotations", e.getMessage(), e);
    }

    public void dispose() {
        // The overlay is removed before the subscriptions are cleared, and only if onShow ran.
        if (overlayShown) {
            onHide.accept(overlayView);
        }
        // clear disposes every held subscription; dispose then makes the container dispose
        // anything added to it later.
        subscriptions.clear();
        subscriptions.dispose();
    }

    private static void addOverlayView(Context context, AnnotationOverlayView view) {
        // Checked again here so the window manager is never asked for an overlay window without
        // permission; the attempt is only logged.
        if (!Settings.canDrawOverlays(context)) {
            Log2.log("Glia:Annotations", "Tried to add overlay, but no permissions given");
            return;
        }
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final Point size = new Point();
        // The overlay window takes the display size reported here as its width and height.
        wm.getDefaultDisplay().getSize(size);

        // From Android O (API 26) the overlay window type is TYPE_APPLICATION_OVERLAY; earlier
        // versions use TYPE_PHONE.
        final int overlayFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
            WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touchable, so input goes to the app beneath. TRANSLUCENT keeps the
        // undrawn areas see-through.
        wm.addView(view,
            new WindowManager.LayoutParams(
                size.x,
                size.y,
                overlayFlag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT)
        );
    }

    private static void removeOverlayView(Context context, AnnotationOverlayView view) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any acceptance are ignored. This also keeps the comparison below
        // from unboxing a null Integer.
        if (this.requestCode == null) {
            return;
        }
        // Only the stored code counts; for example, stored 42 with incoming 7 is ignored.
        // Permission is read again rather than taken from resultCode.
        if (requestCode == this.requestCode) {
            if (permissionCheck.get()) {
                // Completing adds the overlay and starts the annotation feed. If permission was
                // denied, nothing completes, and a later matching result can still complete it.
                overlayAccepted.onComplete();
            } else {
                Log2.warn("Glia:Annotations", "Visitor accepted the annotations request, but has not given overlay permissions");
            }
        }
    }
}
