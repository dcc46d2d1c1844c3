/*
 * Handles the profile menu row. It records MY_PROFILE_BUTTON and then always emits a navigation
 * command for the profileAction action.
 */
package app.myaccount;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileNavHandler extends Lambda<Unit> implements Function0<Unit> {
    public final MyAccountSettingsViewModel this$0;

    public ProfileNavHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(0);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit invoke() {
        MyAccountSettingsViewModel.trackMenuClick(this.this$0, MenuElement.MY_PROFILE_BUTTON);
        // ActionOnlyNavDirections carries no arguments, so the destination receives an empty
        // argument bundle.
        this.this$0.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.profileAction)));
        return Unit.INSTANCE;
    }
}
