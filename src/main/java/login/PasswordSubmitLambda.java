package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import core.Unit;
import functions.Function1;
import lambdas.Lambda;
import runtime.Intrinsics;

/**
 * Run when a password is typed during a decrypt prompt; logs in with that prompt's username, not
 * the one in the view model.
 */
public final class PasswordSubmitLambda extends Lambda implements Function1 {
    public final DecryptPrompt $decryptPrompt;
    public final LoginFragment this$0;

    public PasswordSubmitLambda(LoginFragment loginFragment, DecryptPrompt decryptPrompt) {
        super(1);
        this.this$0 = loginFragment;
        this.$decryptPrompt = decryptPrompt;
    }

    @Override
    public Object invoke(Object obj) {
        String password = (String) obj;
        Intrinsics.checkNotNullParameter(password, "password");
        LoginViewModel viewModel = this.this$0.getViewModel();
        String username = this.$decryptPrompt.username;
        Intrinsics.checkNotNullParameter(username, "username");
        // The coroutine is handed to performLogin rather than launched here, so the view model
        // decides how it runs.
        viewModel.performLogin(new CredentialLoginCoroutine(viewModel, username, password, null));
        return Unit.INSTANCE;
    }
}
