/*
 * Callable reference of arity three bound to a LoginFragment and naming its onBiometricError
 * method. Invoking it unpacks an error code, a message and a throwable, then forwards them to
 * LoginFragment.dispatchBiometricError.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import core.Unit;
import functions.Function3;
import lambdas.FunctionReference;

public final class BiometricErrorReference extends FunctionReference implements Function3 {
    public BiometricErrorReference(Object obj) {
        super(3, obj, LoginFragment.class, "onBiometricError", "onBiometricError(ILjava/lang/CharSequence;Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The code arrives boxed as any Number and is narrowed with intValue; a non-Number
        // argument throws ClassCastException.
        int errorCode = ((Number) obj).intValue();
        CharSequence charSequence = (CharSequence) obj2;
        Throwable throwable = (Throwable) obj3;
        LoginFragment.dispatchBiometricError((LoginFragment) this.receiver, errorCode, charSequence, throwable);
        return Unit.INSTANCE;
    }
}
