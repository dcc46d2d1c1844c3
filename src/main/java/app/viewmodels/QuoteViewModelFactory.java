package app.viewmodels;

import app.achievements.AchievementsViewModel;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.SoftBrakingRepository;

import zi.y;

/**
 * Builds AchievementsViewModel, using SoftBrakingRepository rather than BrideTiaRepository.
 */
public final class QuoteViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final QuoteViewModelFactory INSTANCE = new QuoteViewModelFactory();

    public QuoteViewModelFactory() {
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
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(
                y.a(ResourceProvider.class), null, null);
        return new AchievementsViewModel(analyticsRepository, resourceProvider, (SoftBrakingRepository) viewModel.a(
                y.a(SoftBrakingRepository.class), null, null), mainViewModel);
    }
}
