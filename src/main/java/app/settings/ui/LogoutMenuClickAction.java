package app.settings.ui;

import java.util.Objects;

import yi.Function0;

import zi.Lambda;

/**
 * Handles a tap on logout; the logout itself runs as a coroutine in the view model's scope.
 */
public final class LogoutMenuClickAction extends Lambda implements Function0 {
    public final SettingsViewModel this$0;

    public LogoutMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel viewModel = this.this$0;
        Objects.requireNonNull(viewModel);
        return e.b_2.x(d0.b_2.h(viewModel), null, null, new LogoutUserContinuation(viewModel, null), 3, null);
    }
}
