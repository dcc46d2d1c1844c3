/*
 * Koin definition function for a MeltaVikViewModel. It resolves analytics, resources, the BrideTia
 * repository and session storage from the Scope by type alone. It hands them to the constructor in
 * that lookup order, with the MainViewModel appended last.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.meltavik.MeltaVikViewModel;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.talvatra.SessionStorage;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds MeltaVikViewModel; only parameter 0 is read.
 */
public final class PolicyViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final PolicyViewModelFactory INSTANCE = new PolicyViewModelFactory();

    public PolicyViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // A first parameter of another type fails this cast before any Scope lookup runs.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        SessionStorage sessionStorage = (SessionStorage) viewModel.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null);
        return new MeltaVikViewModel(analyticsRepository, resourceProvider, brideTiaRepository,
                sessionStorage, mainViewModel);
    }
}
