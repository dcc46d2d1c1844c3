package pushnotifications;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "PushNotificationsRepoImpl.kt",
        l = {41},
        m = "registerForPushNotificationsInBackend",
        c = "com.calnoto.consumer.data.pushnotifications.PushNotificationsRepoImpl"
)
public final class RegisterPushNotificationsContinuation extends ContinuationImpl {
    // This is the state for registerForPushNotificationsInBackend, which has a single suspension
    // point.
    public Object result;
    public int label;
    public final PushNotificationsRepoImpl repo;

    public RegisterPushNotificationsContinuation(PushNotificationsRepoImpl repo, Continuation<? super RegisterPushNotificationsContinuation> completion) {
        super((Continuation) completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells sendRegistration that this is a resumed call and not a new one.
        this.label |= Integer.MIN_VALUE;
        return PushNotificationsRepoImpl.sendRegistration(this.repo, null, this);
    }
}
