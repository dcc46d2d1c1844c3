/*
 * Resolves an integer string resource id to text through the held view model's getString; unboxing
 * makes a null argument throw.
 */
package app.myaccount;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PageIndexHandler extends Lambda<String> implements Function1<Integer, String> {
    public final MyAccountSettingsViewModel this$0;

    public PageIndexHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final String invoke(Integer num) {
        return this.this$0.getString(num.intValue());
    }
}
