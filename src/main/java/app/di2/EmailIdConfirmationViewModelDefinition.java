package app.di2;

import analytics.AnalyticsRepository;
import app.emailconfirmation.EmailIdConfirmationViewModel;
import functions.Function2;
import app.main.MainViewModel;
import parameters.ParametersHolder;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;

/**
 * Builds EmailIdConfirmationViewModel from the MainViewModel passed in at position 0 and the
 * analytics repository taken from the scope.
 */
public final class EmailIdConfirmationViewModelDefinition extends Lambda implements Function2 {
    public static final EmailIdConfirmationViewModelDefinition INSTANCE = new EmailIdConfirmationViewModelDefinition();

    public EmailIdConfirmationViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // Parameter 0 must be a MainViewModel. This helper also carries the receiver and parameter
        // labels used in its checks.
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        return new EmailIdConfirmationViewModel((AnalyticsRepository) viewModel.get(Reflection.classOf(AnalyticsRepository.class), null, null), mainViewModel);
    }
}
