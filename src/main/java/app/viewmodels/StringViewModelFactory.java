package app.viewmodels;

import analytics.AnalyticsRepository;

import edittrip.EditTripViewModel;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds EditTripViewModel; parameter 1 is the String argument.
 */
public final class StringViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final StringViewModelFactory INSTANCE = new StringViewModelFactory();

    public StringViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        String argument = (String) parameters.a(1, y.a(String.class));
        // Here the argument is passed last, after the MainViewModel, unlike the other String
        // factories.
        return new EditTripViewModel((AnalyticsRepository) viewModel.a(
                y.a(AnalyticsRepository.class), null, null),
                (BrideTiaRepository) viewModel.a(y.a(BrideTiaRepository.class), null, null),
                (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null), mainViewModel, argument);
    }
}
