/*
 * Creates an EmailIdConfirmationViewModel from the MainViewModel the caller passes at parameter
 * index 0 and an AnalyticsRepository looked up in the scope without a qualifier.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.emailconfirmation.EmailIdConfirmationViewModel;
import kotlin.jvm.functions.Function2;
import app.main.MainViewModel;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class EmailIdConfirmationViewModelDefinition extends Lambda implements Function2 {
    public static final EmailIdConfirmationViewModelDefinition INSTANCE = new EmailIdConfirmationViewModelDefinition();

    public EmailIdConfirmationViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // The parameter is read before the lookup, so a missing parameter fails without touching
        // the scope. The value is still passed as the second constructor argument.
        MainViewModel mainViewModel = (MainViewModel) it.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        return new EmailIdConfirmationViewModel((AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), mainViewModel);
    }
}
