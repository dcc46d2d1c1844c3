package app.settings.ui;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;

import zi.Lambda;

/**
 * Opens a URL chosen from the privacy item.
 */
public final class MenuUrlClickHandlerAlt extends Lambda implements Function1 {
    public final SettingsViewModel this$0;

    public MenuUrlClickHandlerAlt(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // The returned Job is dropped, so this click does not cancel the open.
        SettingsViewModel.openUrl(this.this$0, str);
        return Unit.INSTANCE;
    }
}
