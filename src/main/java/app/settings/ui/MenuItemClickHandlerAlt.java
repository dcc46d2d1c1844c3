/*
 * Adapts a one-argument callback to the settings click tracker: the argument must be a non-null
 * MenuElement, which is logged against the home menu screen. SettingsViewModel passes it to the
 * privacy link item.
 */
package app.settings.ui;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MenuItemClickHandlerAlt extends Lambda<Object> implements Function1<Object, Object> {
    public final SettingsViewModel this$0;

    public MenuItemClickHandlerAlt(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object menuElement) {
        MenuElement menuElement2 = (MenuElement) menuElement;
        // A null argument throws with the parameter name "it"; a value that is not a MenuElement
        // throws ClassCastException on the line above.
        Intrinsics.checkNotNullParameter(menuElement2, "it");
        SettingsViewModel.trackMenuClick(this.this$0, menuElement2);
        return Unit.INSTANCE;
    }
}
