package app.viewmodels;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.bridetia.telematics.BrideTiaRepository;
import app.trips.TripsViewModel;
import com.amazonaws.services.s3.internal.crypto.a_2;
import com.calnoto.bridetia.presentation.trips.InitialTab;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import scopes.Scope;

/**
 * Builds a TripsViewModel; callers pass two parameters, MainViewModel then InitialTab.
 */
public final class TripsViewModelInitializer extends Lambda implements Function2<Scope, ParametersHolder, TripsViewModel> {
    public static final TripsViewModelInitializer INSTANCE = new TripsViewModelInitializer();

    public TripsViewModelInitializer() {
        super(2);
    }

    @Override
    public TripsViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        MainViewModel mainViewModel = (MainViewModel) a_2.a(scope2, "$this$viewModel", parametersHolder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // Parameter 1 selects the starting tab and is passed straight through to the view model.
        InitialTab tab = (InitialTab) parametersHolder.get(1, Reflection.getOrCreateKotlinClass(InitialTab.class));
        // The tab is the third constructor argument and mainViewModel the last, unlike the read
        // order above.
        return new TripsViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), tab, mainViewModel);
    }
}
