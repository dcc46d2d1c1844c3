/*
 * Answers a media upgrade offer on the visitor's behalf. Accepting first waits up to two seconds
 * for an activity and asks for the runtime permissions that the offered two-way media need. Only
 * after that does it send the accept with the visitor's session token; if permission is refused,
 * it sends a decline and reports a permission error. Declining sends the decline directly. Results
 * reach the optional callback as null on success or as an exception, and the accept subscription
 * is held in the shared CompositeDisposable.
 */
package com.zenrolix.androidsdk.internal;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.zenrolix.androidsdk.comms.MediaUpgradeOffer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class PendingMediaUpgradeOffer extends MediaUpgradeOffer {
    private final OfferResponder upgradeRepository;
    private final VisitorInfoManager visitorInfo;
    private final UpgradeOfferPayload offerData;
    private final CompositeDisposable disposables;
    private final Observable<Activity> activityProvider;
    private final int requestCode;
    private final PermissionRequester permissionRequester;

    public PendingMediaUpgradeOffer(@NonNull UpgradeOfferPayload notification, OfferResponder upgradeRepository, AppComponents appComponents, @NonNull CompositeDisposable disposables, int requestCode) {
        // Takes the visitor info source, the activity stream and the permission requester from the
        // app components; the visitor info source is the channel manager.
        this(notification, upgradeRepository, appComponents.getChannelManager(), disposables, appComponents.getActivityObservable(), appComponents.getPermissionRequester(), requestCode);
    }

    public PendingMediaUpgradeOffer(@NonNull UpgradeOfferPayload notification, OfferResponder upgradeRepository, VisitorInfoManager visitorInfo, @NonNull CompositeDisposable disposables, Observable<Activity> activityProvider, PermissionRequester permissionRequester, int requestCode) {
        super(notification.getAudio(), notification.getVideo());

        this.upgradeRepository = upgradeRepository;
        this.visitorInfo = visitorInfo;
        this.offerData = notification;
        this.disposables = disposables;
        this.activityProvider = activityProvider;
        this.requestCode = requestCode;
        this.permissionRequester = permissionRequester;
    }

    @Override
    public void accept(@Nullable Consumer<GliaException> callback) {
        // The flow runs inside SdkGuard.runSafely, which is given the same callback.
        SdkGuard.runSafely(() -> runAcceptFlow(callback), callback);
    }

    @Override
    public void decline(@Nullable Consumer<GliaException> callback) {
        SdkGuard.runSafely(() -> visitorInfo.subscribeVisitorState(
                callback,
                session -> declineWithOffer(callback, session)),
                callback);
    }

    private void runAcceptFlow(@Nullable Consumer<GliaException> callback) {
        // If no activity arrives within 2000 ms, or the stream ends without one, the chain errors
        // and notifyError reports it as an internal error carrying the exception message.
        var permissionFlow =
                activityProvider.timeout(2000, TimeUnit.MILLISECONDS)
                        .firstOrError()
                        .flatMapObservable(activity -> requestPermissions(activity));

        // Adding the subscription to the shared container lets it be disposed together with the
        // other subscriptions held there.
        disposables.add(permissionFlow.subscribe(permissionsGranted -> {
            if (permissionsGranted) {
                visitorInfo.subscribeVisitorState(callback,
                        session -> acceptWithOffer(callback, session));
            } else {
                // The decline is sent with a null callback, so its outcome is not reported, and
                // the caller hears only the permission error that follows.
                decline(null);
                notifyError(callback, new GliaException("Visitor denied required permissions after request was accepted", GliaException.Cause.PERMISSIONS_DENIED));
            }
        }, e -> notifyError(callback, e)));
    }

    private Observable<Boolean> requestPermissions(Activity activity) {
        String[] permissions = requiredPermissions(offerData);
        return permissionRequester.requestPermissions(activity, requestCode, permissions);
    }

    /**
     * Only two-way media need local devices. Audio TWO_WAY with video ONE_WAY gives just
     * RECORD_AUDIO, and an offer with neither two-way gives an empty array, which the requester
     * treats as already granted.
     */
    private String[] requiredPermissions(UpgradeOfferPayload notification) {
        if (notification == null)
            return null;

        List<String> permissions = new ArrayList<>();
        if(MediaDirection.TWO_WAY.equals(notification.getAudio())) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if(MediaDirection.TWO_WAY.equals(notification.getVideo())) {
            permissions.add(Manifest.permission.CAMERA);
        }
        return permissions.toArray(new String[0]);
    }

    private void notifyError(@Nullable Consumer<GliaException> callback, Throwable e) {
        if (callback == null)
            return;

        // An exception already of the callback's type passes through unchanged. A MedraException
        // with PERMISSIONS_DENIED becomes the same permissions error the refusal branch sends, and
        // anything else, such as the timeout, is wrapped as an internal error.
        if (e instanceof GliaException) {
            callback.accept((GliaException) e);
        } else if (e instanceof MedraException && ((MedraException)e).cause.equals(MedraException.ErrorCause.PERMISSIONS_DENIED)) {
            callback.accept(new GliaException("Visitor denied required permissions after request was accepted", GliaException.Cause.PERMISSIONS_DENIED));
        } else {
            callback.accept(new GliaException("Failed to accept request, reason: " + e.getMessage(), GliaException.Cause.INTERNAL_ERROR));
        }
    }

    private void notifySuccess(@Nullable Consumer<GliaException> callback) {
        if (callback == null)
            return;

        // A null argument tells the callback that the operation succeeded.
        callback.accept(null);
    }

    private void acceptWithOffer(@Nullable Consumer<GliaException> callback, SessionToken session) {
        // reportGliaError treats a null error from the repository as success and any other value
        // as failure.
        upgradeRepository.accept(session, offerData, error -> reportGliaError(callback, error));
    }

    private void declineWithOffer(@Nullable Consumer<GliaException> callback, SessionToken session) {
        upgradeRepository.decline(session, offerData, error -> reportGliaError(callback, error));
    }

    private void reportGliaError(@Nullable Consumer<GliaException> callback, @Nullable GliaException error) {
        if (callback != null) {
            if (error != null) {
                notifyError(callback, error);
            } else {
                notifySuccess(callback);
            }
        }
    }
}
