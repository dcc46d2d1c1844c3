/*
 * Builds an RTActivationEmailViewModel from AnalyticsRepository and RtUserStateStore resolved from
 * the scope, and reads no caller parameters.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.oblavik.RTActivationEmailViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PaymentSummaryViewModelInitializer extends Lambda<RTActivationEmailViewModel> implements Function2<Scope, ParametersHolder, RTActivationEmailViewModel> {
    public static final PaymentSummaryViewModelInitializer INSTANCE = new PaymentSummaryViewModelInitializer();

    public PaymentSummaryViewModelInitializer() {
        super(2);
    }

    @Override
    public RTActivationEmailViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Both arguments are checked and throw NullPointerException naming the receiver or the
        // holder, though the holder is never read afterwards.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups are unqualified, and each fails if its type has no unqualified definition.
        return new RTActivationEmailViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null));
    }
}
