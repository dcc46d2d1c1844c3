package app.viewmodels;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.oblavik.ActivationRecoverViewModel;
import app.bridetia.telematics.ActivationRepository;
import com.amazonaws.services.s3.internal.crypto.a_2;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import scopes.Scope;

/**
 * Despite its name, this builds an ActivationRecoverViewModel from a caller-supplied MainViewModel
 * and two scope dependencies.
 */
public final class FleetViewModelInitializer extends Lambda implements Function2<Scope, ParametersHolder, ActivationRecoverViewModel> {
    public static final FleetViewModelInitializer INSTANCE = new FleetViewModelInitializer();

    public FleetViewModelInitializer() {
        super(2);
    }

    @Override
    public ActivationRecoverViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Caller must pass the MainViewModel as parameter 0; no other parameters are read.
        MainViewModel mainViewModel = (MainViewModel) a_2.a(scope2, "$this$viewModel", parametersHolder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        return new ActivationRecoverViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null), mainViewModel);
    }
}
