/*
 * Zero-argument callback that reads the login view model's current username and password fields
 * and emits an EncryptPrompt command with the model's biometric config.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EncryptPromptLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LoginFragment this$0;

    public EncryptPromptLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Unit invoke() {
        LoginViewModel viewModel = this.this$0.getViewModel();
        String username = viewModel.username.get();
        String password = viewModel.password.get();
        // Unset fields become empty strings, so the prompt never carries a null username or
        // password.
        viewModel.commands.setValue(new EncryptPrompt(username == null ? "" : username, password != null ? password : "", viewModel.biometricConfig));
        return Unit.INSTANCE;
    }
}
