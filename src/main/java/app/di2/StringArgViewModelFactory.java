package app.di2;

import app.activation.ActivationService;
import app.email.navigation.EmailFormViewModel;
import app.main.MainViewModel;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import cn.ParametersHolder;

import fn.Scope;

import yi.Function2;

import zi.Lambda;
import zi.Reflection;

/**
 * Builds EmailFormViewModel from a parent view model and one string argument.
 */
public final class StringArgViewModelFactory extends Lambda implements Function2 {
    public final static StringArgViewModelFactory INSTANCE =
            new StringArgViewModelFactory();

    public StringArgViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        // Parameter 0 must be the parent MainViewModel or the cast fails.
        MainViewModel parent = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", holder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // The single string is read from position 1 and passed straight to the view model as its
        // second constructor argument.
        String arg = holder.a(1, Reflection.a(String.class));
        ActivationService activationService =
                viewModel.a(Reflection.a(ActivationService.class), null, null);
        AnalyticsRepository analyticsRepository =
                viewModel.a(Reflection.a(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider =
                viewModel.a(Reflection.a(ResourceProvider.class), null, null);
        // Activation, analytics and resource services are resolved from the scope, not passed by
        // the caller.
        return new EmailFormViewModel(activationService, arg, analyticsRepository,
                resourceProvider, parent);
    }
}
