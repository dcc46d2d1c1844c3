package app.myaccount;

import yi.Function1;

import zi.Lambda;

/**
 * Turns a string resource id into text using the view model.
 */
public final class ItemIndexHandler extends Lambda implements Function1<Integer, String> {
    public final MyAccountSettingsViewModel this$0;

    public ItemIndexHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final String c(Integer num) {
        return this.this$0.getString(num.intValue());
    }
}
