/*
 * One-argument callback that takes a non-null URL string and hands it to
 * SettingsViewModel.openUrl; SettingsViewModel gives it to the terms link item.
 */
package app.settings.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MenuUrlClickHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final SettingsViewModel this$0;

    public MenuUrlClickHandler(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        // A null URL throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(str, "it");
        SettingsViewModel.openUrl(this.this$0, str);
        return Unit.INSTANCE;
    }
}
