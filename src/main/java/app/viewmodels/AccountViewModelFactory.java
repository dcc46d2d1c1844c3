package app.viewmodels;

import account.AccountViewModel;

import analytics.AnalyticsRepository;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.ActivationRepository;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds AccountViewModel with the dispatcher bound to the IO qualifier.
 */
public final class AccountViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(y.a(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null);
        // Without this qualifier the lookup would resolve a different, unqualified dispatcher
        // binding.
        dn.b_2 ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        return new AccountViewModel((pl.b0_2) viewModel.a(
                y.a(pl.b0_2.class), ioDispatcherQualifier, null),
                analyticsRepository, resourceProvider, (BrideTiaRepository) viewModel.a(
                        y.a(BrideTiaRepository.class), null, null),
                (ActivationRepository) viewModel.a(
                        y.a(ActivationRepository.class), null, null),
                mainViewModel);
    }
}
