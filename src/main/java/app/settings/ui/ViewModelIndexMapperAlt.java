package app.settings.ui;

import yi.Function1;

import zi.Lambda;

/**
 * Turns a string resource id into text for the privacy item.
 */
public final class ViewModelIndexMapperAlt extends Lambda implements Function1 {
    public final SettingsViewModel this$0;

    public ViewModelIndexMapperAlt(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        int item = ((Number) obj).intValue();
        return this.this$0.getString(item);
    }
}
