/*
 * Koin definition function that assembles a PrineTecViewModel from the resolving Scope. It
 * resolves five unqualified bindings in sequence: analytics, landing data, resources, session
 * storage and user state. It then resolves BrideTiaRepository inline as the last constructor
 * argument. The MainViewModel goes fourth in the constructor, between ResourceProvider and
 * SessionStorage, rather than last as in the other factories here.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import app.talvatra.SessionStorage;

import prinetec.menu.PrineTecViewModel;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds PrineTecViewModel; only parameter 0, the MainViewModel, is read.
 */
public final class DashboardViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final DashboardViewModelFactory INSTANCE = new DashboardViewModelFactory();

    public DashboardViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // The cast throws ClassCastException if position 0 holds anything other than a
        // MainViewModel, before any Scope lookup runs.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        LandingDataSource landingDataSource = (LandingDataSource) viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        SessionStorage sessionStorage = (SessionStorage) viewModel.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        return new PrineTecViewModel(analyticsRepository, landingDataSource, resourceProvider, mainViewModel,
                sessionStorage, userStateStore,
                (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null));
    }
}
