package app.viewmodels;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.oblavik.ActivationViewModel;

import app.bridetia.telematics.ActivationRepository;

import zi.y;

/**
 * Builds ActivationViewModel with the IO-qualified dispatcher.
 */
public final class TaskViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final TaskViewModelFactory INSTANCE = new TaskViewModelFactory();

    public TaskViewModelFactory() {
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
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.a(
                y.a(RtUserStateStore.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) viewModel.a(
                y.a(ActivationRepository.class), null, null);
        // The qualifier selects the IO dispatcher binding for this lookup.
        dn.b_2 ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        return new ActivationViewModel(analyticsRepository, userStateStore, activationRepository, (pl.b0_2) viewModel
                .a(y.a(pl.b0_2.class), ioDispatcherQualifier, null),
                (ResourceProvider) viewModel.a(
                        y.a(ResourceProvider.class), null, null), mainViewModel);
    }
}
