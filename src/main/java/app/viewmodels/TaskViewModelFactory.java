/*
 * Koin definition function that builds an ActivationViewModel. It reads the MainViewModel from
 * parameter 0 and resolves analytics, user state and the activation repository by type. It then
 * resolves the coroutine dispatcher under ServiceModule.ioDispatcherQualifier, and finally
 * ResourceProvider. All of these are passed to the constructor in that sequence, with the
 * MainViewModel last.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.oblavik.ActivationViewModel;

import app.bridetia.telematics.ActivationRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class TaskViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final TaskViewModelFactory INSTANCE = new TaskViewModelFactory();

    public TaskViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null);
        // Koin keeps qualified and unqualified definitions apart, so without this qualifier the
        // lookup would ask for a different CoroutineDispatcher definition.
        org.koin.core.qualifier.StringQualifier ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        return new ActivationViewModel(analyticsRepository, userStateStore, activationRepository, (kotlinx.coroutines.CoroutineDispatcher) viewModel
                .get(Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineDispatcher.class), ioDispatcherQualifier, null),
                (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel);
    }
}
