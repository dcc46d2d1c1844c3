/*
 * Keeps the resume state for sendRegistration in PushNotificationsRepoImpl; it saves only the
 * result and the label.
 */
package pushnotifications;

import qi.d_2;

import si.c_2;
import si.e_2;

@e_2(
        f = "PushNotificationsRepoImpl.kt",
        l = {41},
        m = "registerForPushNotificationsInBackend",
        c = "com.calnoto.consumer.data.pushnotifications.PushNotificationsRepoImpl"
)
public final class RegisterPushNotificationsContinuation extends c_2 {
    public Object result;
    public int label;
    public final PushNotificationsRepoImpl repo;

    public RegisterPushNotificationsContinuation(PushNotificationsRepoImpl repo, d_2<? super RegisterPushNotificationsContinuation> completion) {
        super((d_2) completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PushNotificationsRepoImpl.sendRegistration(this.repo, null, this);
    }
}
