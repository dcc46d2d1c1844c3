package app.myaccount;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;

import zi.Lambda;

/**
 * Opens the given URL through the view model's launch job.
 */
public final class QueryHandler extends Lambda implements Function1<String, Unit> {
    public final MyAccountSettingsViewModel this$0;

    public QueryHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit c(String it) {
        Intrinsics.f(it, "it");
        MyAccountSettingsViewModel.launchUrlAction(this.this$0, it);
        return Unit.INSTANCE;
    }
}
