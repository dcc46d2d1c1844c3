package app.settings.ui;

import app.tracking2.MenuElement;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;

import zi.Lambda;

/**
 * Forwards a license item's click to analytics on the home menu screen.
 */
public final class MenuItemClickHandlerTwo extends Lambda implements Function1 {
    public final SettingsViewModel this$0;

    public MenuItemClickHandlerTwo(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        MenuElement menuElement = (MenuElement) obj;
        // A null element throws here before anything is tracked.
        Intrinsics.checkNotNullParameter(menuElement, "it");
        SettingsViewModel.trackMenuClick(this.this$0, menuElement);
        return Unit.INSTANCE;
    }
}
