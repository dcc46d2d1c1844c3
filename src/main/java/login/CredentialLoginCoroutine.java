package login;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The login run once the biometric prompt has decrypted the saved password: the body of
 * DecryptSuccessHandler, as the suspend block LoginViewModel.performLogin takes.
 */
public final class CredentialLoginCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final LoginViewModel viewModel;
    public final String username;
    public final String password;
    public int label;

    public CredentialLoginCoroutine(LoginViewModel viewModel, String username, String password, Continuation<? super CredentialLoginCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CredentialLoginCoroutine(viewModel, username, password, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (new DecryptSuccessHandler(viewModel, username, password).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        return ((CredentialLoginCoroutine) (Object) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
