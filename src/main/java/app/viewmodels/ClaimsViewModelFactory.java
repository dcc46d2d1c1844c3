/*
 * Koin definition function that builds an RTInsuredsViewModel. Only position 0 of the parameters
 * is read, as the MainViewModel. Analytics, landing data, activation, user state and the BrideTia
 * repository all come from unqualified Scope lookups and are passed in that order, with the
 * MainViewModel last.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.bridetia.insureds.RTInsuredsViewModel;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.bridetia.telematics.ActivationRepository;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ClaimsViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ClaimsViewModelFactory INSTANCE = new ClaimsViewModelFactory();

    public ClaimsViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // The cast fails if the first parameter is not a MainViewModel, so callers must put it
        // first.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        LandingDataSource landingDataSource = (LandingDataSource) viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        // BrideTiaRepository is resolved inline, after the other four lookups.
        return new RTInsuredsViewModel(analyticsRepository, landingDataSource, activationRepository, userStateStore,
                (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), mainViewModel);
    }
}
