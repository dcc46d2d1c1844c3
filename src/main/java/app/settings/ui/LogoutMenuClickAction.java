/*
 * Turns a logout menu tap into a coroutine on the view model's scope running
 * LogoutUserContinuation, and returns that Job.
 */
package app.settings.ui;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LogoutMenuClickAction extends Lambda<Object> implements Function0<Object> {
    public final SettingsViewModel this$0;

    public LogoutMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel viewModel = this.this$0;
        // Throws NullPointerException if the captured view model is null, before viewModelScope is
        // looked up.
        Objects.requireNonNull(viewModel);
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutUserContinuation(viewModel, null));
    }
}
