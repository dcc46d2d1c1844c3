/*
 * Koin definition function that takes the MainViewModel from the call's parameters and pulls every
 * other dependency from the resolving Scope. The coroutine dispatcher is looked up under
 * ServiceModule.ioDispatcherQualifier. The repositories and ResourceProvider use their unqualified
 * bindings. One shared INSTANCE serves all calls because invoke keeps no state.
 */
package app.viewmodels;

import leaderboard.LeaderboardViewModel;

import analytics.AnalyticsRepository;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.ActivationRepository;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds AccountViewModel with the dispatcher bound to the IO qualifier.
 * (the leaderboard's view model, leaderboard.LeaderboardViewModel)
 */
public final class AccountViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        // Arity 2 matches invoke's two arguments, the Scope and the ParametersHolder.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        // Position 0 must hold a MainViewModel, so the caller's parameter order is part of the
        // contract, and a value of another type fails this cast.
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        org.koin.core.qualifier.StringQualifier ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        // Arguments follow the constructor order, with the IO dispatcher first and the
        // MainViewModel last. The dispatcher, BrideTiaRepository and ActivationRepository are
        // resolved inline while the argument list is built.
        return new LeaderboardViewModel((kotlinx.coroutines.CoroutineDispatcher) viewModel.get(
                Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineDispatcher.class), ioDispatcherQualifier, null),
                analyticsRepository, resourceProvider, (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
                (ActivationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null),
                mainViewModel);
    }
}
