package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.bridetia.insureds.RTInsuredsViewModel;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.bridetia.telematics.ActivationRepository;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds RTInsuredsViewModel; only parameter 0 is read.
 */
public final class ClaimsViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final ClaimsViewModelFactory INSTANCE = new ClaimsViewModelFactory();

    public ClaimsViewModelFactory() {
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
        ActivationRepository activationRepository = (ActivationRepository) viewModel.a(
                y.a(ActivationRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.a(
                y.a(RtUserStateStore.class), null, null);
        // The MainViewModel goes last here, after the repository that is resolved inline.
        return new RTInsuredsViewModel(analyticsRepository, landingDataSource, activationRepository, userStateStore,
                (BrideTiaRepository) viewModel.a(
                        y.a(BrideTiaRepository.class), null, null), mainViewModel);
    }
}
