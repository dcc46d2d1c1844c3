/*
 * Maps a string resource id, passed as any Number, to its text through the settings view model;
 * used by the license link item.
 */
package app.settings.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewModelIndexMapperTwo extends Lambda<Object> implements Function1<Object, Object> {
    public final SettingsViewModel this$0;

    public ViewModelIndexMapperTwo(SettingsViewModel settingsViewModel) {
        super(1);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // intValue truncates a non-integer Number, e.g. 2.9 becomes 2.
        int item = ((Number) obj).intValue();
        return this.this$0.getString(item);
    }
}
