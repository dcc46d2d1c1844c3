package app.settings.ui;

import yi.Function0;

import zi.Lambda;

/**
 * Handles a tap on the login menu entry by launching the navigation in the view model's scope.
 */
public final class LoginMenuClickAction extends Lambda implements Function0 {
    public final SettingsViewModel this$0;

    public LoginMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel viewModel = this.this$0;
        return e.b_2.x(d0.b_2.h(viewModel), null, null, new NavigateToLoginJob(viewModel, null), 3, null);
    }
}
