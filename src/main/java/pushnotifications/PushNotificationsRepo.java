package pushnotifications;

import mi.r_2;

import qi.d_2;

public interface PushNotificationsRepo {
    /**
     * A suspending-call shape: the continuation is last and the return may be a suspension marker.
     */
    Object sendPushToken(String token, d_2<? super r_2> continuation);
}
