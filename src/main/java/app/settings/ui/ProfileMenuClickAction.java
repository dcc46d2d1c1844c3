/*
 * Click action for the profile menu button: it logs MY_PROFILE_BUTTON against the home menu
 * screen, then posts navigation to the profile action id through the owning view model's commands.
 */
package app.settings.ui;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileMenuClickAction extends Lambda<Object> implements Function0<Object> {
    public final SettingsViewModel this$0;

    public ProfileMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MY_PROFILE_BUTTON);
        // ActionOnlyNavDirections holds only the action id, so no arguments travel to the
        // destination.
        this.this$0.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.profileAction)));
        return Unit.INSTANCE;
    }
}
