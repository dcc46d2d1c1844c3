package pushnotifications;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PushNotificationsRepo {
    /**
     * A suspending-call shape: the continuation is last and the return may be a suspension marker.
     */
    Object sendPushToken(String token, Continuation<? super Unit> continuation);
}
