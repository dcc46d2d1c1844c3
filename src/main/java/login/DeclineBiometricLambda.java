package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Negative button of the biometric opt-in dialog: log in with the password only.
 */
public final class DeclineBiometricLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LoginFragment this$0;

    public DeclineBiometricLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Unit invoke() {
        this.this$0.getViewModel().onBiometricDeclined();
        return Unit.INSTANCE;
    }
}
