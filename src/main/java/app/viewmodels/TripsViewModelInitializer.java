/*
 * Builds a TripsViewModel from a MainViewModel at index 0 and an InitialTab at index 1 supplied by
 * the caller, plus AnalyticsRepository and BrideTiaRepository from the scope.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.bridetia.telematics.BrideTiaRepository;
import app.trips.TripsViewModel;
import com.calnoto.bridetia.presentation.trips.InitialTab;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TripsViewModelInitializer extends Lambda<TripsViewModel> implements Function2<Scope, ParametersHolder, TripsViewModel> {
    public static final TripsViewModelInitializer INSTANCE = new TripsViewModelInitializer();

    public TripsViewModelInitializer() {
        super(2);
    }

    @Override
    public TripsViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // There is no null check, so a null holder throws NullPointerException here, and fewer
        // than two parameters make one of the two elementAt calls throw.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        InitialTab tab = (InitialTab) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(InitialTab.class));
        // The caller's values are passed in reverse of their parameter order: the tab third and
        // the MainViewModel fourth.
        return new TripsViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), tab, mainViewModel);
    }
}
