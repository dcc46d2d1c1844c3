/*
 * Hands a non-null string to the view model's launchUrlAction, which starts
 * TrackLaunchExternalBrowser in viewModelScope. The Job it returns is dropped, so this handler
 * neither waits on the coroutine nor cancels it.
 */
package app.myaccount;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SearchQueryHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final MyAccountSettingsViewModel this$0;

    public SearchQueryHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(1);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MyAccountSettingsViewModel.launchUrlAction(this.this$0, it);
        return Unit.INSTANCE;
    }
}
