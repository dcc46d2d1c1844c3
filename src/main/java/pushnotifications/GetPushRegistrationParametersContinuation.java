/*
 * Keeps the resume state for buildRegistrationParameters in PushNotificationsRepoImpl: the latest
 * result, the label, and two saved values in first and second.
 */
package pushnotifications;

import qi.d_2;

import si.c_2;
import si.e_2;

@e_2(
        f = "PushNotificationsRepoImpl.kt",
        l = {33, 34},
        m = "getPushRegistrationParameters",
        c = "com.calnoto.consumer.data.pushnotifications.PushNotificationsRepoImpl"
)
public final class GetPushRegistrationParametersContinuation extends c_2 {
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public final PushNotificationsRepoImpl repo;

    public GetPushRegistrationParametersContinuation(PushNotificationsRepoImpl repo, d_2<? super GetPushRegistrationParametersContinuation> completion) {
        super((d_2) completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PushNotificationsRepoImpl.buildRegistrationParameters(this.repo, null, this);
    }
}
