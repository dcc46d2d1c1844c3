/*
 * Invoking this callback fetches the login fragment's view model and launches a WorkerCoroutine on
 * that model's scope from ScopeProvider; the callback itself returns Unit.
 */
package login;

import com.calnoto.consumer.presentation.login.LoginFragment;

import async.CoroutineLauncher;
import core.Unit;
import functions.Function0;
import lambdas.Lambda;
import scopes.ScopeProvider;

public final class LaunchWorkerLambda extends Lambda implements Function0 {
    public final LoginFragment this$0;

    public LaunchWorkerLambda(LoginFragment loginFragment) {
        super(0);
        this.this$0 = loginFragment;
    }

    @Override
    public Object invoke() {
        LoginViewModel viewModel = this.this$0.getViewModel();
        // Each call reads the view model again and builds a fresh WorkerCoroutine.
        CoroutineLauncher.launch(ScopeProvider.getScope(viewModel), null, null, new WorkerCoroutine(viewModel, null), 3, null);
        return Unit.INSTANCE;
    }
}
