/*
 * Records a menu click by passing the given MenuElement to the view model's static trackMenuClick
 * with HOME_MENU_SCREEN; a null element fails the parameter check before any analytics call.
 */
package app.myaccount;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MenuItemTracker extends Lambda<Unit> implements Function1<MenuElement, Unit> {
    public final MyAccountSettingsViewModel this$0;

    public MenuItemTracker(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit invoke(MenuElement it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MyAccountSettingsViewModel.trackMenuClick(this.this$0, it);
        return Unit.INSTANCE;
    }
}
