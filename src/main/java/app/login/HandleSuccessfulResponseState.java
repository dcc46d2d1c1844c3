/*
 * Holds the paused state of one call to LoginRepoImpl.handleLoginSuccess: four untyped slots, a
 * step counter in label, and the repository instance needed to call it again.
 */
package app.login;

import qi.Continuation;

import si.ContinuationImpl;
import si.DebugMetadata;

/* compiled from: LoginRepoImpl.kt */
@DebugMetadata(c = "com.calnoto.consumer.data.login.LoginRepoImpl", f = "LoginRepoImpl.kt", l = {117, 118}, m = "handleSuccessfulResponse")
public final class HandleSuccessfulResponseState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public final LoginRepoImpl this$0;

    public HandleSuccessfulResponseState(LoginRepoImpl repo, Continuation<? super HandleSuccessfulResponseState> continuation) {
        super((Continuation) continuation);
        this.this$0 = repo;
    }

    // On resumption, keeps the incoming result in L$3, sets the top bit of label while keeping the
    // step in the lower bits, then calls handleLoginSuccess again with this object, passing null
    // for the other two arguments.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$3 = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginRepoImpl.handleLoginSuccess(this.this$0, null, null, this);
    }
}
