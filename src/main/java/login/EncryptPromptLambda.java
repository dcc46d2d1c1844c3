package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import core.Unit;
import functions.Function0;
import lambdas.Lambda;

/**
 * Sends an EncryptPrompt built from what the user has typed so far.
 */
public final class EncryptPromptLambda extends Lambda implements Function0 {
    public final LoginFragment this$0;

    public EncryptPromptLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Object invoke() {
        LoginViewModel viewModel = this.this$0.getViewModel();
        String username = viewModel.username.value;
        String password = viewModel.password.value;
        // Missing username or password becomes an empty string, so the event is always sent, even
        // with blank fields.
        viewModel.events.send(new EncryptPrompt(username == null ? "" : username, password != null ? password : "", viewModel.biometricConfig));
        return Unit.INSTANCE;
    }
}
