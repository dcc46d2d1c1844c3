/*
 * Builds a ConfirmedTripsViewModel from three unqualified scope dependencies: AnalyticsRepository,
 * BrideTiaRepository and ResourceProvider. It never reads caller parameters, so any that are
 * passed are ignored.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.trips2.ConfirmedTripsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BrideTiaViewModelInitializer extends Lambda<ConfirmedTripsViewModel> implements Function2<Scope, ParametersHolder, ConfirmedTripsViewModel> {
    public static final BrideTiaViewModelInitializer INSTANCE = new BrideTiaViewModelInitializer();

    public BrideTiaViewModelInitializer() {
        super(2);
    }

    @Override
    public ConfirmedTripsViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Both arguments are checked up front and throw NullPointerException naming the receiver
        // or the holder, even though the holder is not used afterwards.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Java evaluates the arguments left to right, so lookups run in constructor order and the
        // first missing definition stops construction.
        return new ConfirmedTripsViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
