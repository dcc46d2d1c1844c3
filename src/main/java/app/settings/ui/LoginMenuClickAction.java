/*
 * Turns a login menu tap into a coroutine on the view model's scope that runs NavigateToLoginJob,
 * and returns the launched Job as the function's result.
 */
package app.settings.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginMenuClickAction extends Lambda<Object> implements Function0<Object> {
    public final SettingsViewModel this$0;

    public LoginMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel viewModel = this.this$0;
        // Launched in viewModelScope, so the work is cancelled if the view model is cleared first.
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateToLoginJob(viewModel, null));
    }
}
