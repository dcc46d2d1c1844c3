package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the password is encrypted and stored under the biometric key: log in, keeping biometrics on.
 */
public final class EncryptSuccessLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LoginFragment this$0;

    public EncryptSuccessLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Unit invoke() {
        this.this$0.getViewModel().onEncryptSuccess();
        return Unit.INSTANCE;
    }
}
