package app.viewmodels;

import analytics.AnalyticsRepository;

import app.infomodal.InfoModalViewModel;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds InfoModalViewModel; only parameter 0 is read.
 */
public final class SettingsViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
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
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.a(
                y.a(BrideTiaRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(
                y.a(ResourceProvider.class), null, null);
        return new InfoModalViewModel(analyticsRepository, brideTiaRepository, resourceProvider, mainViewModel);
    }
}
