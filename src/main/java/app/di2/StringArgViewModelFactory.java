/*
 * A Koin factory function that builds an EmailFormViewModel. The parent MainViewModel comes from
 * parameter index 0 and a String from index 1. The string is passed through unchanged as the
 * form's second constructor argument. The other three dependencies are resolved from the scope
 * before construction.
 */
package app.di2;

import app.activation.EmailDocumentsRepo;
import app.email.navigation.EmailFormViewModel;
import app.main.MainViewModel;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StringArgViewModelFactory extends Lambda implements Function2 {
    public final static StringArgViewModelFactory INSTANCE =
            new StringArgViewModelFactory();

    public StringArgViewModelFactory() {
        // Arity 2 matches the (Scope, ParametersHolder) pair that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        MainViewModel parent = (MainViewModel) holder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Only EmailFormViewModel gives this string a meaning; here it is read by position and
        // forwarded without checks.
        String arg = holder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        EmailDocumentsRepo emailDocumentsRepo =
                viewModel.get(Reflection.getOrCreateKotlinClass(EmailDocumentsRepo.class), null, null);
        AnalyticsRepository analyticsRepository =
                viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider =
                viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // E-mail documents, analytics and resource services are resolved from the scope, not passed by
        // the caller.
        return new EmailFormViewModel(emailDocumentsRepo, arg, analyticsRepository,
                resourceProvider, parent);
    }
}
