/*
 * Builds an UnconfirmedTripsViewModel from four unqualified scope dependencies:
 * AnalyticsRepository, BrideTiaRepository, ResourceProvider and SessionStorage. The parameter
 * holder is checked for null but never read.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.talvatra.SessionStorage;
import app.trip.UnconfirmedTripsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PolicyViewModelInitializer extends Lambda<UnconfirmedTripsViewModel> implements Function2<Scope, ParametersHolder, UnconfirmedTripsViewModel> {
    public static final PolicyViewModelInitializer INSTANCE = new PolicyViewModelInitializer();

    public PolicyViewModelInitializer() {
        super(2);
    }

    @Override
    public UnconfirmedTripsViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // A null scope or holder throws NullPointerException naming "$this$viewModel" or "it"
        // before any lookup runs.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments are evaluated left to right, so SessionStorage is resolved last and can fail
        // only after the other three have resolved.
        return new UnconfirmedTripsViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (SessionStorage) scope2.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null));
    }
}
