package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import app.talvatra.SessionStorage;

import prinetec.menu.PrineTecViewModel;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds PrineTecViewModel; only parameter 0, the MainViewModel, is read.
 */
public final class DashboardViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final DashboardViewModelFactory INSTANCE = new DashboardViewModelFactory();

    public DashboardViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2
                .a(viewModel, "$this$viewModel", (cn.a_2) parametersHolder,
                        "<name for destructuring parameter 0>", MainViewModel.class, 0);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(
                y.a(AnalyticsRepository.class), null, null);
        LandingDataSource landingDataSource = (LandingDataSource) viewModel.a(
                y.a(LandingDataSource.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(
                y.a(ResourceProvider.class), null, null);
        SessionStorage sessionStorage = (SessionStorage) viewModel.a(
                y.a(SessionStorage.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.a(
                y.a(RtUserStateStore.class), null, null);
        // Argument order must match the constructor, since several dependencies are resolved
        // inline.
        return new PrineTecViewModel(analyticsRepository, landingDataSource, resourceProvider, mainViewModel,
                sessionStorage, userStateStore,
                (BrideTiaRepository) viewModel.a(
                        y.a(BrideTiaRepository.class), null, null));
    }
}
