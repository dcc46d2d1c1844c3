/*
 * Koin definition function that builds a TripDetailsViewModel from a MainViewModel and a String
 * passed positionally, two dispatchers, and three unqualified Scope bindings. The main dispatcher
 * comes straight from Dispatchers. The IO dispatcher is looked up in the Scope under
 * ServiceModule.ioDispatcherQualifier, so it follows whatever the modules bind under that
 * qualifier.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import app.bridetia.tripdetails.TripDetailsViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ServiceViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ServiceViewModelFactory INSTANCE = new ServiceViewModelFactory();

    public ServiceViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Position 1 must be a String, and it becomes the sixth constructor argument, just before
        // the MainViewModel.
        String argument = (String) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        org.koin.core.qualifier.StringQualifier ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = (kotlinx.coroutines.CoroutineDispatcher) viewModel.get(Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineDispatcher.class), ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // The constructor order is: main dispatcher, IO dispatcher, analytics, resources, BrideTia
        // repository, argument, MainViewModel. ResourceProvider and BrideTiaRepository are swapped
        // relative to their lookup order.
        return new TripDetailsViewModel(mainDispatcher, ioDispatcher, analyticsRepository, resourceProvider,
                brideTiaRepository, argument, mainViewModel);
    }
}
