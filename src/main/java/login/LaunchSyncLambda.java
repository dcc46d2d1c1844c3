/*
 * When invoked, this callback starts a SyncCoroutine for the login fragment's view model on the
 * scope ScopeProvider returns for that model, and then returns Unit.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import async.CoroutineLauncher;
import core.Unit;
import functions.Function0;
import lambdas.Lambda;
import scopes.ScopeProvider;

public final class LaunchSyncLambda extends Lambda implements Function0 {
    public final LoginFragment this$0;

    public LaunchSyncLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Object invoke() {
        LoginViewModel viewModel = this.this$0.getViewModel();
        // The view model is looked up at call time, not at construction.
        CoroutineLauncher.launch(ScopeProvider.getScope(viewModel), null, null, new SyncCoroutine(viewModel, null), 3, null);
        return Unit.INSTANCE;
    }
}
