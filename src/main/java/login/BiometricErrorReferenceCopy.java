/*
 * Wraps a LoginFragment as a three-argument function whose metadata names onBiometricError, so it
 * can be passed wherever a Function3 callback is expected.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import core.Unit;
import functions.Function3;
import lambdas.FunctionReference;

public final class BiometricErrorReferenceCopy extends FunctionReference implements Function3 {
    public BiometricErrorReferenceCopy(Object obj) {
        super(3, obj, LoginFragment.class, "onBiometricError", "onBiometricError(ILjava/lang/CharSequence;Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        int errorCode = ((Number) obj).intValue();
        CharSequence charSequence = (CharSequence) obj2;
        Throwable throwable = (Throwable) obj3;
        // The bound receiver is cast to LoginFragment and passed first because
        // dispatchBiometricError is static; the result is always Unit.
        LoginFragment.dispatchBiometricError((LoginFragment) this.receiver, errorCode, charSequence, throwable);
        return Unit.INSTANCE;
    }
}
