package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.oblavik.RTActivationEmailViewModel;
import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import scopes.Scope;

/**
 * Despite its name, this builds an RTActivationEmailViewModel; it takes no caller parameters, only
 * scope dependencies.
 */
public final class PaymentSummaryViewModelInitializer extends Lambda implements Function2<Scope, ParametersHolder, RTActivationEmailViewModel> {
    public static final PaymentSummaryViewModelInitializer INSTANCE = new PaymentSummaryViewModelInitializer();

    public PaymentSummaryViewModelInitializer() {
        super(2);
    }

    @Override
    public RTActivationEmailViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Both checks run before any lookup, so a null scope or holder fails fast with the named
        // parameter.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new RTActivationEmailViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null));
    }
}
