package app.settings.ui;

import yi.Function1;

import zi.Lambda;

/**
 * Turns a string resource id into text for a menu link item.
 */
public final class ViewModelIndexMapper extends Lambda implements Function1 {
    public final SettingsViewModel this$0;

    public ViewModelIndexMapper(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        return this.this$0.getString(intValue);
    }
}
