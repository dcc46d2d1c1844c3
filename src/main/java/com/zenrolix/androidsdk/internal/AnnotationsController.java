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

/**
 * Shows a full-screen, non-touchable annotation overlay once the visitor accepts and overlay
 * permission is present, and hides it while sharing stops or the app goes to the background in
 * app-bounded mode.
 */
class AnnotationsController {

    private final Supplier<Boolean> permissionCheck;
    private final Consumer<AnnotationOverlayView> onShow;
    private final Consumer<AnnotationOverlayView> onHide;
    private final BiConsumer<Activity, Integer> permissionRequester;
    private Integer requestCode;
    private final bh.a_2 subscriptions;
    private final rh.a_2<String> permissionStream;
    private final AnnotationOverlayView overlayView;
    private final wh.b_2 overlayAccepted = new wh.b_2();
    private final ah.i_2<AnnotationsRequest> annotationsRequests;
    private boolean overlayShown = false;
    private ScreenSharing.Mode mode;

    public AnnotationsController(Context context,
                                 ah.i_2<String> stream,
                                 ah.i_2<AppLifecycle.AppState> lifeCycleStates,
                                 ah.i_2<VisitorScreenSharingState> statusStream) {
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

    public AnnotationsController(ah.i_2<String> permissionStream,
                                 AnnotationOverlayView overlayView,
                                 ah.i_2<AppLifecycle.AppState> lifeCycleStates,
                                 ah.i_2<VisitorScreenSharingState> statusStream,
                                 Supplier<Boolean> permissionCheck,
                                 Consumer<AnnotationOverlayView> onShow,
                                 Consumer<AnnotationOverlayView> onHide,
                                 BiConsumer<Activity, Integer> permissionRequester) {
        this.permissionCheck = permissionCheck;
        this.onShow = onShow;
        this.onHide = onHide;
        this.permissionRequester = permissionRequester;

        subscriptions = new bh.a_2();
        // Replays the last permission message to late subscribers, so the overlay stream built
        // later in this constructor still sees it.
        this.permissionStream = permissionStream.r(1);
        this.overlayView = overlayView;
        // Must run before the subscriptions below, because it reads permissionStream and registers
        // its own disposable.
        annotationsRequests = createAnnotationsRequests(overlayAccepted);
        // Defaults to app-bounded, so the overlay hides in the background until setMode says
        // otherwise.
        mode = ScreenSharing.Mode.APP_BOUNDED;

        // Connects the replaying stream, and its connection is owned by subscriptions, so
        // dispose() tears it down.
        subscriptions.b(this.permissionStream.B());
        observePermissionRequests(overlayAccepted);
        subscribeAnnotations(overlayAccepted);
        subscribeStatusChanges(lifeCycleStates, statusStream);
    }

    public ah.i_2<AnnotationsRequest> getAnnotationsRequests() {
        return annotationsRequests;
    }

    public void setMode(ScreenSharing.Mode mode) {
        this.mode = mode;
    }

    private void observePermissionRequests(wh.b_2 overlayAccepted) {
        subscriptions.b(new ih.f_2(overlayAccepted, zg.b_2.a())
            .c(
                () -> onOverlayAccepted(),
                e -> logError(e)
            )
        );
    }

    private static void requestOverlayPermission(Activity activity, int requestCode) {
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        final Intent intent =
            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Records that the view was added, so dispose() removes it only when it was actually attached.
     */
    private void onOverlayAccepted() {
        onShow.accept(overlayView);
        overlayShown = true;
    }

    private void subscribeStatusChanges(ah.i_2<AppLifecycle.AppState> lifeCycleStates,
                                        ah.i_2<VisitorScreenSharingState> statusStream) {
        final ah.i_2 combined = ah.i_2.d(lifeCycleStates, statusStream, SharedFunctions.ON_ERROR_REPORT);
        final ah.n_2 mainThread = zg.b_2.a();
        final int bufferSize = ah.f_2.a;
        fh.b_2.a(bufferSize, "bufferSize");
        final bh.b_2 disposable = new lh.x_2<>(combined, mainThread, false, bufferSize)
            .v(
                p -> onLifecycleStatusChanged((l0.c_2) p),
                e -> logError((Throwable) e),
                fh.a_2.c
            );
        subscriptions.b(disposable);
    }

    private void onLifecycleStatusChanged(l0.c_2 p) {
        final AppLifecycle.AppState appState = (AppLifecycle.AppState) p.a;
        final ScreenSharing.Status status = ((VisitorScreenSharingState) p.b).getStatus();

        // Hiding only sets a flag and redraws; the view stays attached to the window.
        if (isInBackgroundBounded(appState) || status.equals(ScreenSharing.Status.NOT_SHARING)) {
            overlayView.hide();
        } else {
            overlayView.show();
        }
    }

    private boolean isInBackgroundBounded(AppLifecycle.AppState appState) {
        return appState.equals(AppLifecycle.AppState.IN_BACKGROUND) &&
            mode.equals(ScreenSharing.Mode.APP_BOUNDED);
    }

    /**
     * The request code is stored so onActivityResult can match the settings screen's result to
     * this request.
     */
    private void onRequestAccepted(Activity activity, Integer incomingRequestCode) {
        Logger.info("Glia:Annotations", "Visitor accepted annotations request, requesting overlay permissions");

        requestCode = incomingRequestCode;
        permissionRequester.accept(activity, requestCode);
    }

    private static void logDeclined() {
        Logger.info("Glia:Annotations", "Visitor declined annotations request");
    }

    /**
     * When permission is already granted, completes the accept signal at once and emits no
     * request; otherwise it emits one request that the visitor may accept or cancel.
     */
    private ah.l_2 checkPermission(wh.b_2 complete,
                                   BiConsumer<Activity, Integer> permissionRequester,
                                   Runnable onCancelled,
                                   String message) {
        if (permissionCheck.get()) {
            Logger.info("Glia:Annotations", "Permission to draw annotations already exists");
            complete.onComplete();
            return lh.l_2.a;
        }

        Logger.info("Glia:Annotations", "No permission to draw annotations, requesting");
        final AnnotationsRequestImpl result = new AnnotationsRequestImpl(permissionRequester, onCancelled);
        return new lh.v_2<>(result);
    }

    private ah.i_2<AnnotationsRequest> createAnnotationsRequests(wh.b_2 overlayAccepted) {
        final Runnable onCancelled = () -> logDeclined();
        final BiConsumer<Activity, Integer> permissionRequester = (activity, requestedCode) ->
            onRequestAccepted(activity, requestedCode);
        final ah.i_2 result = permissionStream
            .z(1L)
            .x(message -> checkPermission(overlayAccepted, permissionRequester, onCancelled, message))
            .s();
        final rh.a_2 stream = new lh.z_2<>(result);
        subscriptions.b(stream.B());
        return stream;
    }

    private void subscribeAnnotations(wh.b_2 overlayAccepted) {
        final rh.a_2<String> next = permissionStream;
        Objects.requireNonNull(next, "next is null");
        // Annotation strings flow only after overlayAccepted completes, and the replay ensures the
        // first one is not lost.
        final kh.a_2 annotationsAfterAccept = new kh.a_2<>(overlayAccepted, next);
        final ah.n_2 mainThread = zg.b_2.a();
        final int bufferSize = ah.f_2.a;
        fh.b_2.a(bufferSize, "bufferSize");
        final lh.x_2 observedOnMain = new lh.x_2<>(annotationsAfterAccept, mainThread, false, bufferSize);
        // LATEST keeps only the newest annotation when drawing falls behind, because older frames
        // are superseded.
        final ah.a_2 strategy = ah.a_2.LATEST;
        Objects.requireNonNull(strategy, "strategy is null");
        // Converts the observed stream into a flowable using the chosen backpressure strategy
        ah.f_2 flowable = new jh.c_2<>(observedOnMain);
        switch (strategy) {
            case DROP:
                flowable = new jh.f_2<>(flowable);
                break;
            case LATEST:
                flowable = new jh.h_2<>(flowable);
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new jh.g_2<>(flowable);
                break;
            default: {
                fh.b_2.a(bufferSize, "capacity");
                flowable = new jh.e_2<>(flowable, bufferSize, true, false, fh.a_2.c);
                break;
            }
        }
        final oh.a_2<String> permissionDisposable = new oh.a_2<>(
            overlayView::setAnnotations,
            arg -> logError(arg),
            fh.a_2.c,
            jh.d_2.INSTANCE
        );
        flowable.a(permissionDisposable);
        subscriptions.b(permissionDisposable);
    }

    private void logError(Throwable e) {
        Logger.error("Glia:Annotations", e.getMessage(), e);
    }

    /**
     * The overlay is removed before disposing, because subscriptions may still push annotations to
     * the view.
     */
    public void dispose() {
        if (overlayShown) {
            onHide.accept(overlayView);
        }
        subscriptions.d();
        subscriptions.dispose();
    }

    private static void addOverlayView(Context context, AnnotationOverlayView view) {
        // Permission can be revoked between accept and show, so it is checked again here and the
        // add is skipped.
        if (!Settings.canDrawOverlays(context)) {
            Logger.log("Glia:Annotations", "Tried to add overlay, but no permissions given");
            return;
        }
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        // TYPE_PHONE is the overlay type used on versions before Android O, and
        // TYPE_APPLICATION_OVERLAY is used from O on.
        final int overlayFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
            WindowManager.LayoutParams.TYPE_PHONE;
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
        // With no request made yet, results meant for other callers are ignored.
        if (this.requestCode == null) {
            return;
        }
        if (requestCode == this.requestCode) {
            if (permissionCheck.get()) {
                // Completing overlayAccepted shows the overlay and starts the annotation flow.
                overlayAccepted.onComplete();
            } else {
                Logger.warn("Glia:Annotations", "Visitor accepted the annotations request, but has not given overlay permissions");
            }
        }
    }
}
