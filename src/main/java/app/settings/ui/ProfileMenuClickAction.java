package app.settings.ui;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import mi.Unit;

import yi.Function0;

import zi.Lambda;

/**
 * Handles a tap on the profile entry: tracks it, then navigates with a fixed action that carries
 * no arguments.
 */
public final class ProfileMenuClickAction extends Lambda implements Function0 {
    public final SettingsViewModel this$0;

    public ProfileMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MY_PROFILE_BUTTON);
        this.this$0.stateHolder.c(new NavigateWithAction(new ActionOnlyNavDirections(R.id.profileAction)));
        return Unit.INSTANCE;
    }
}
