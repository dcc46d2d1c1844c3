/*
 * Answers an incoming screen-sharing request a single time. The three accept overloads differ only
 * in host type, and each builds the matching ScreenMediaProvider through a factory lambda; decline
 * tells the pending request to decline. Every path runs under SdkGuard.runSafely and shares the
 * accepted flag, so once a request is answered, later calls do nothing. An accept sends a
 * resolution to the controller and adds the subscription to the shared disposables. On success the
 * mode listener is notified and completion gets null; on failure completion gets an exception
 * whose cause separates denied permission from other errors.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Fragment;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class ScreenSharingRequestImpl implements ScreenSharingRequest {
    private PendingRequest controller;
    private BiConsumer<ScreenSharing.Mode, CommunicationMedia> modeListener;
    /**
     * Shared by accept and decline, so whichever goes through first wins and every later call
     * returns early.
     */
    private boolean accepted;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public ScreenSharingRequestImpl(PendingRequest controller, BiConsumer<ScreenSharing.Mode, CommunicationMedia> modeListener, io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
        this.controller = controller;
        this.modeListener = modeListener;
        this.disposables = disposables;
        accepted = false;
    }

    @Override
    public void accept(ScreenSharing.Mode screenSharingType, Activity hostActivity, int hostViewId, Consumer<GliaException> completion) {
        acceptRequest(screenSharingType, hostActivity, type -> createActivityProvider(hostActivity, hostViewId, type), completion);
    }

    private static ScreenMediaProvider createActivityProvider(Activity activity, int hostViewId, MediaBoundType type) {
        return ScreenMediaProvider.ofActivity(
                type,
                activity,
                hostViewId);
    }

    @Override
    public void decline() {
        SdkGuard.runSafely(this::acceptInternal);
    }

    @Override
    public void accept(ScreenSharing.Mode screenSharingType, Fragment hostView, int hostViewId, Consumer<GliaException> completion) {
        acceptRequest(screenSharingType, hostView, type -> createFragmentProvider(hostView, hostViewId, type), completion);
    }

    private static ScreenMediaProvider createFragmentProvider(Fragment fragment, int hostViewId, MediaBoundType type) {
        return ScreenMediaProvider.ofFragment(
                type,
                fragment,
                hostViewId);
    }

    @Override
    public void accept(ScreenSharing.Mode screenSharingType, androidx.fragment.app.Fragment supportFragment, int hostviewId, Consumer<GliaException> completion) {
        acceptRequest(screenSharingType, supportFragment, type -> createFragmentProvider(supportFragment, hostviewId, type), completion);
    }

    private static ScreenMediaProvider createFragmentProvider(androidx.fragment.app.Fragment fragment, int hostViewId, MediaBoundType type) {
        return ScreenMediaProvider.ofFragment(
                type,
                fragment,
                hostViewId);
    }

    private void acceptRequest(ScreenSharing.Mode screenSharingType, Object hostView, Function<MediaBoundType, ScreenMediaProvider> providerFactory, Consumer<GliaException> completion) {
        SdkGuard.runSafely(() -> doAccept(screenSharingType, hostView, completion, providerFactory));
    }

    private void doAccept(ScreenSharing.Mode screenSharingType, Object hostView, Consumer<GliaException> completion, Function<MediaBoundType, ScreenMediaProvider> providerFactory) {
        // A null mode or host reports INVALID_INPUT before accepted is set, so the caller may call
        // accept again with valid arguments.
        if (accepted) {
            return;
        }

        if (Objects.isNull(screenSharingType) || Objects.isNull(hostView)) {
            completion.accept(new GliaException("Accept params must not be null", GliaException.Cause.INVALID_INPUT));
            return;
        }

        // The mapping is by constant name, so each ScreenSharing.Mode name needs a MediaBoundType
        // constant of the same name.
        MediaBoundType modeType = MediaBoundType.valueOf(screenSharingType.name());

        // The provider factory runs here, so provider validation fails before anything is sent to
        // the controller and before accepted is set.
        PendingRequest.Resolution resolution = PendingRequest.Resolution.builder()
                .setVisitor(providerFactory.apply(modeType))
                .build();

        // The success path goes to onAccepted and the failure path to onAcceptFailed.
        disposables.add(controller.accept(resolution)
                .subscribe(
                        media -> onAccepted(this, screenSharingType, completion, media),
                        error -> onAcceptFailed(this, completion, error)
                )
        );

        // Set right after subscribing, not on success, so a failed accept still blocks any further
        // accept or decline.
        accepted = true;
    }

    /**
     * The listener learns the mode and media before completion receives null, which signals
     * success.
     */
    private void notifyAccepted(ScreenSharing.Mode screenSharingType, Consumer<GliaException> completion, CommunicationMedia media) {
        modeListener.accept(screenSharingType, media);
        completion.accept(null);
    }

    private void handleError(Consumer<GliaException> completion, Throwable throwable) {
        reportFailure(throwable, completion);
    }

    private void reportFailure(Throwable throwable, Consumer<GliaException> completion) {
        // Only the internal exception with cause PERMISSIONS_DENIED maps to a permission error.
        // Everything else becomes INTERNAL_ERROR with the throwable's text appended.
        if (throwable instanceof MedraException && ((MedraException) throwable).cause.equals(MedraException.ErrorCause.PERMISSIONS_DENIED)) {
            completion.accept(new GliaException("Visitor denied screen sharing permissions after request was accepted",
                    GliaException.Cause.PERMISSIONS_DENIED));
            return;
        }

        completion.accept(new GliaException(new StringBuilder("Failed to accept screen sharing request, reason: ")
                .append(throwable).toString(),
                GliaException.Cause.INTERNAL_ERROR));
    }

    /**
     * Declines at most once and marks the request as answered, so a later accept also does
     * nothing.
     */
    private void acceptInternal() {
        if (accepted) {
            return;
        }

        controller.decline();
        accepted = true;
    }

    /**
     * These static forwarders are called by the subscription lambdas in doAccept.
     */
    public static void onAcceptFailed(ScreenSharingRequestImpl request, Consumer completion, Throwable throwable) {
        request.handleError(completion, throwable);
    }

    public static void onAccepted(ScreenSharingRequestImpl request, ScreenSharing.Mode screenSharingType, Consumer completion, CommunicationMedia media) {
        request.notifyAccepted(screenSharingType, completion, media);
    }
}
