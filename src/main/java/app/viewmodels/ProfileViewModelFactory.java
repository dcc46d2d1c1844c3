/*
 * Koin definition function that builds a ProfileViewModel from the MainViewModel at parameter
 * position 0 and two unqualified Scope bindings. AnalyticsRepository and BrideTiaRepository are
 * passed in that order, before the MainViewModel.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import profile.ProfileViewModel;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProfileViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // Only the first parameter is read, and any later ones are ignored.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        return new ProfileViewModel(analyticsRepository, (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), mainViewModel);
    }
}
