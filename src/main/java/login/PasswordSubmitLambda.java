/*
 * One-argument callback that receives a password and starts a credential login on the login view
 * model, using the username held by a captured DecryptPrompt.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordSubmitLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final DecryptPrompt $decryptPrompt;
    public final LoginFragment this$0;

    public PasswordSubmitLambda(LoginFragment loginFragment, DecryptPrompt decryptPrompt) {
        super(1);
        this.this$0 = loginFragment;
        this.$decryptPrompt = decryptPrompt;
    }

    @Override
    public Unit invoke(String obj) {
        String password = (String) obj;
        // Password and username are both checked for null before use, so a null from either side
        // throws before any login starts.
        Intrinsics.checkNotNullParameter(password, "password");
        LoginViewModel viewModel = this.this$0.getViewModel();
        String username = this.$decryptPrompt.username;
        Intrinsics.checkNotNullParameter(username, "username");
        // performLogin receives a new CredentialLoginCoroutine on each call.
        viewModel.performLogin(new CredentialLoginCoroutine(viewModel, username, password, null));
        return Unit.INSTANCE;
    }
}
