package app.viewmodels;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import profile.ProfileViewModel;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds ProfileViewModel from parameter 0 and two resolved dependencies.
 */
public final class ProfileViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", (cn.a_2) parametersHolder, "<name for destructuring parameter 0>",
                MainViewModel.class, 0);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(
                y.a(AnalyticsRepository.class), null, null);
        return new ProfileViewModel(analyticsRepository, (BrideTiaRepository) viewModel.a(
                y.a(BrideTiaRepository.class), null, null), mainViewModel);
    }
}
