/*
 * Adapts a one-argument callback to the settings click tracker: the argument must be a non-null
 * MenuElement, which is logged against the home menu screen. SettingsViewModel passes it to the
 * license link item.
 */
package app.settings.ui;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MenuItemClickHandlerTwo extends Lambda<Object> implements Function1<Object, Object> {
    public final SettingsViewModel this$0;

    public MenuItemClickHandlerTwo(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        MenuElement menuElement = (MenuElement) obj;
        // A null argument throws with the parameter name "it"; a value that is not a MenuElement
        // throws ClassCastException on the line above.
        Intrinsics.checkNotNullParameter(menuElement, "it");
        SettingsViewModel.trackMenuClick(this.this$0, menuElement);
        return Unit.INSTANCE;
    }
}
