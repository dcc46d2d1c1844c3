/*
 * Minimal shared-state view model. Showing the screen hides the spinner, and getScreenStatus
 * returns null instead of any AnalyticsScreen value. The class declares no fields of its own.
 */
package app.billing.hidden;

import analytics.AnalyticsScreen;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import app.main.MainViewModel;

import app.spans.Visibility;

public final class HiddenViewModel extends SharedStateViewModel {
    @Override
    public final void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    @Override
    public final AnalyticsScreen getScreenStatus() {
        return null;
    }

    public HiddenViewModel(MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
    }
}
