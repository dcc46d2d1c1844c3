package app.myaccount;

import app.tracking2.MenuElement;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;

import zi.Lambda;

/**
 * Records a click on whichever menu element is passed in, on the home menu screen.
 */
public final class MenuButtonTracker extends Lambda implements Function1<MenuElement, Unit> {
    public final MyAccountSettingsViewModel this$0;

    public MenuButtonTracker(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit c(MenuElement it) {
        Intrinsics.f(it, "it");
        MyAccountSettingsViewModel.trackMenuClick(this.this$0, it);
        return Unit.INSTANCE;
    }
}
