/*
 * Bridges Firebase Cloud Messaging to the SDK's push notification API. setUp checks that the
 * messaging library and an app-declared messaging service are present, then fetches the token,
 * which lands in tokenState. Incoming and opened notifications are parsed into push messages and
 * sent through messageSubject. Both streams are exposed as named events through the event adapter,
 * so on and off work by event name. The set of notification events to receive is held separately
 * and replaced whole by subscribeTo.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Observable;

import com.zenrolix.androidsdk.fcm.GliaPushMessage;
import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.zenrolix.androidsdk.fcm.PushNotificationType;
import com.zenrolix.androidsdk.fcm.PushNotifications;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import com.google.android.gms.tasks.Task;

public class PushNotificationsImpl implements PushNotifications {
    private static final String TAG = "Glia:PushNotifications";
    private final PushMessageParser messageMapper;
    /**
     * Starts as an empty Optional and, being a BehaviorSubject, hands its latest value to each new
     * subscriber; getToken and tokenFlow both read it.
     */
    private final BehaviorSubject<Optional<String>> tokenState = BehaviorSubject.createDefault(Optional.empty());
    /**
     * A PublishSubject keeps nothing, so a message sent before anyone subscribes is lost.
     */
    private final Subject<GliaPushMessage> messageSubject = PublishSubject.create();
    private final ObservableEventAdapter eventRouter = new ObservableEventAdapter();
    /**
     * Empty until subscribeTo runs.
     */
    private Set<PushNotificationEvent> pushEvents = new HashSet<>();

    public PushNotificationsImpl() {
        this(new PushMessageParser());
    }

    public PushNotificationsImpl(PushMessageParser messageMapper) {
        this.messageMapper = messageMapper;
        // skip(1) drops the value replayed on subscription, so token listeners see only later
        // updates. An empty token arrives as an empty string rather than an Optional, and hide
        // keeps callers from reaching the subject.
        eventRouter.addProxy(
                Events.FCM_TOKEN.getName(),
                tokenState
                        .skip(1)
                        .map(token -> token.orElse(""))
                        .hide()
        );
        eventRouter.addProxy(Events.FCM_MESSAGE.getName(), messageSubject);
    }

    /**
     * Builds events for start, message and transfer notifications, each labelled with its
     * localized string from the context's resources.
     */
    public static Set<PushNotificationEvent> defaultEvents(Context context) {
        return eventsFor(
                context,
                Arrays.asList(PushNotificationType.START, PushNotificationType.MESSAGE, PushNotificationType.TRANSFER)
        );
    }

    private static Set<PushNotificationEvent> eventsFor(
            Context context,
            Collection<PushNotificationType> types
    ) {
        return types
                .stream()
                .map(e -> eventFor(context, e))
                .collect(Collectors.toSet());
    }

    private static PushNotificationEvent eventFor(Context context, PushNotificationType type) {
        return new PushNotificationEvent(type, context.getString(type.getStringResId()));
    }

    public static PushNotificationEvent toEvent(Context context, PushNotificationType type) {
        return eventFor(context, type);
    }

    private static String optionalToString(Optional<String> optional) {
        return optional.orElse("");
    }

    public static String tokenOrEmpty(Optional<String> optional) {
        return optionalToString(optional);
    }

    /**
     * Returns the last known FCM token, or null if there is none.
     */
    @Override
    public String getToken() {
        return tokenState.getValue().orElse(null);
    }

    @Override
    public Set<PushNotificationEvent> getPushEvents() {
        // Returns the held set itself rather than a copy.
        return pushEvents;
    }

    @Override
    public void subscribeTo(Collection<PushNotificationEvent> events) {
        // Copies the collection, so later changes to the caller's collection do not alter the
        // subscription.
        this.pushEvents = new HashSet<>(events);
    }

    @Override
    public void subscribeTo(Context context, Collection<PushNotificationType> types) {
        this.pushEvents = eventsFor(
                context,
                types
        );
    }

    @Override
    public <T> void off(PushNotificationsEvent<T> event, Consumer<T> subscriber) {
        eventRouter.unsubscribe(event.getName(), subscriber);
    }

    @Override
    public <T> void on(PushNotificationsEvent<T> event, Consumer<T> subscriber) {
        eventRouter.subscribe(event.getName(), event.getType(), subscriber);
    }

    @Override
    public void onNewMessage(RemoteMessage message) {
        // Parses the data payload and tags it as received; the message goes only to current FCM
        // message listeners.
        PushMessage pushMessage = toPushMessage(
                messageMapper.parseDataMap(message),
                GliaPushMessage.Action.NOTIFICATION_RECEIVED
        );

        messageSubject.onNext(pushMessage);
    }

    @Override
    public GliaPushMessage handleOnMainActivityCreate(Bundle bundle) {
        Beacon beacon = messageMapper.parseBundle(bundle);
        // When the parser finds no beacon in the bundle, nothing is emitted and the caller gets
        // null.
        if (beacon == null) {
            return null;
        }
        PushMessage pushMessage = toPushMessage(beacon, GliaPushMessage.Action.NOTIFICATION_OPENED);
        messageSubject.onNext(pushMessage);
        return pushMessage;
    }

    public PushMessage toPushMessage(Beacon beacon, GliaPushMessage.Action action) {
        // Only the MESSAGE type maps to a chat message, and every other type, including a null
        // one, becomes UNIDENTIFIED. The beacon itself must not be null.
        GliaPushMessage.PushType pushType = PushNotificationType.MESSAGE == beacon.getType() ? GliaPushMessage.PushType.CHAT_MESSAGE : GliaPushMessage.PushType.UNIDENTIFIED;
        return new PushMessage(action, pushType);
    }

    public void setUp(Context context) {
        // Order matters: the class check runs before any FirebaseMessaging call, and the manifest
        // check runs before the token request.
        if (!isFirebaseAvailable()) {
            Log2.info(TAG, "The firebase-messaging dependency is not installed. Stopping setup the push notifications for Glia.");
            return;
        }
        if (!hasFirebaseService(context)) {
            Log2.info(
                    TAG,
                    "A FirebaseMessagingService is not configured in the AndroidManifest. Stopping setup the push notifications for Glia."
            );
            return;
        }

        subscribeFcm();
    }

    public Observable<Optional<String>> tokenFlow() {
        return tokenState.hide();
    }

    // True when the app declares its own service for the FCM messaging event.
    private boolean hasFirebaseService(Context context) {
        PackageManager pm = context.getPackageManager();
        // Limited to this app's package, so only services declared for the messaging action under
        // the app are found.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfoList = pm
                .queryIntentServices(intent, PackageManager.MATCH_ALL);
        // True if any resolved service is a class other than the library's default
        // FirebaseMessagingService; an empty result gives false.
        return resolveInfoList
                .stream()
                .anyMatch(PushNotificationsImpl::isNotFirebaseService);
    }

    private static boolean isOtherService(ResolveInfo e) {
        return !e.serviceInfo.name.equals("com.google.firebase.messaging.FirebaseMessagingService");
    }

    public static boolean isNotFirebaseService(ResolveInfo e) {
        return isOtherService(e);
    }

    private void subscribeFcm() {
        try {
            // getToken is asynchronous, and its result arrives later in onTokenResult. Exceptions
            // thrown while reaching FirebaseMessaging are logged rather than passed to setUp's
            // caller.
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(this::onTokenResult);
        } catch (Exception e) {
            Log2.error(TAG, "Failed to interact with the FirebaseMessaging. Please make sure that the push notifications are configured correctly.", e);
        }
    }

    private void onTokenResult(Task<String> task) {
        // isSuccessful is tested first because getResult on a failed task throws. A successful but
        // null result is logged too, with an exception that may be null.
        if (!task.isSuccessful() || task.getResult() == null) {
            Log2.error(
                    TAG,
                    "Fetching FCM registration token failed",
                    task.getException()
            );
            return;
        }
        updateFcmToken(task.getResult());
    }

    private boolean isFirebaseAvailable() {
        Class<?> fcmService = null;

        try {
            // Loads the service class by name only to test whether it is present; a
            // ClassNotFoundException leaves the result false.
            fcmService = Class.forName("com.google.firebase.messaging.FirebaseMessagingService");
        } catch (ClassNotFoundException e) {
            // ignore
        }

        return fcmService != null;
    }

    @Override
    public void updateFcmToken(String token) {
        // ofNullable turns a null token into an empty Optional, which getToken reports as null and
        // token listeners receive as an empty string.
        tokenState.onNext(Optional.ofNullable(token));
    }
}
