/*
 * Builds an ActivationRecoverViewModel from AnalyticsRepository and ActivationRepository resolved
 * from the scope, plus a MainViewModel the caller passes at index 0.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.oblavik.ActivationRecoverViewModel;
import app.bridetia.telematics.ActivationRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FleetViewModelInitializer extends Lambda<ActivationRecoverViewModel> implements Function2<Scope, ParametersHolder, ActivationRecoverViewModel> {
    public static final FleetViewModelInitializer INSTANCE = new FleetViewModelInitializer();

    public FleetViewModelInitializer() {
        super(2);
    }

    @Override
    public ActivationRecoverViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Read before the scope lookups. A missing parameter makes elementAt throw, and, with no
        // null check, a null holder throws NullPointerException here.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The caller's MainViewModel is the last constructor argument, after the two dependencies
        // resolved from the scope.
        return new ActivationRecoverViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null), mainViewModel);
    }
}
