package app.viewmodels;

import analytics.AnalyticsRepository;

import model.groups.GroupRepository;

import app.main.MainViewModel;

import realtime.RealTimeDrivingViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds RealTimeDrivingViewModel; parameter 1 is a String passed through unchanged.
 */
public final class ArgumentViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final ArgumentViewModelFactory INSTANCE = new ArgumentViewModelFactory();

    public ArgumentViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // Parameter 1 must be a String; the cast fails otherwise.
        String argument = (String) parameters.a(1, y.a(String.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(
                y.a(AnalyticsRepository.class), null, null);
        GroupRepository groupRepository = (GroupRepository) viewModel.a(y.a(GroupRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.a(
                y.a(BrideTiaRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null);
        return new RealTimeDrivingViewModel(analyticsRepository, brideTiaRepository, groupRepository,
                resourceProvider, argument, mainViewModel);
    }
}
