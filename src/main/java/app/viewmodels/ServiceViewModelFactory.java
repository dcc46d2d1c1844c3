package app.viewmodels;

import analytics.AnalyticsRepository;

import app.di.ServiceModule;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import app.bridetia.tripdetails.TripDetailsViewModel;

import zi.y;

/**
 * Builds TripDetailsViewModel with main and IO dispatchers and a String argument.
 */
public final class ServiceViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final ServiceViewModelFactory INSTANCE = new ServiceViewModelFactory();

    public ServiceViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel, "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        String argument = (String) parameters.a(1, y.a(String.class));
        // defaultDispatcher is read but not passed to the view model.
        pl.b0_2 defaultDispatcher = pl.p0_2.a;
        pl.p1_2 mainDispatcher = ul.k_2.a;
        dn.b_2 ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        // The IO dispatcher comes from the container under its qualifier, while the main
        // dispatcher is taken directly.
        pl.b0_2 ioDispatcher = (pl.b0_2) viewModel.a(y.a(pl.b0_2.class), ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(y.a(AnalyticsRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.a(y.a(BrideTiaRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null);
        return new TripDetailsViewModel(mainDispatcher, ioDispatcher, analyticsRepository, resourceProvider,
                brideTiaRepository, argument, mainViewModel);
    }
}
