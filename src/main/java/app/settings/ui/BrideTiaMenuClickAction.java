/*
 * Click action for one settings menu button: it logs the button click for the home menu screen,
 * then posts a navigation command for a fixed action id to the owning view model's commands.
 */
package app.settings.ui;

import androidx.navigation.ActionOnlyNavDirections;

import app.command.NavigateWithAction;

import app.tracking2.MenuElement;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BrideTiaMenuClickAction extends Lambda<Object> implements Function0<Object> {
    public final SettingsViewModel this$0;

    public BrideTiaMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_BRIDETIA_BUTTON);
        // ActionOnlyNavDirections carries only the action id, so no arguments travel to the
        // destination.
        this.this$0.commands.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.brideTiaSettingsAction)));
        return Unit.INSTANCE;
    }
}
