package app.settings.ui;

import app.tracking2.MenuElement;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;

import zi.Lambda;

/**
 * Forwards a privacy item's click to analytics on the home menu screen.
 */
public final class MenuItemClickHandlerAlt extends Lambda implements Function1 {
    public final SettingsViewModel this$0;

    public MenuItemClickHandlerAlt(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object menuElement) {
        MenuElement menuElement2 = (MenuElement) menuElement;
        // A null element throws here before anything is tracked.
        Intrinsics.checkNotNullParameter(menuElement2, "it");
        SettingsViewModel.trackMenuClick(this.this$0, menuElement2);
        return Unit.INSTANCE;
    }
}
