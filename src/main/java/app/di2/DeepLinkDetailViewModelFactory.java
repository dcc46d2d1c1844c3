/*
 * A Koin definition function that builds a PolicyListViewModel. Koin calls invoke with the
 * resolving Scope and the caller's ParametersHolder. The parent MainViewModel and a DeepLink are
 * taken from the caller's parameters by position, and the remaining services are resolved from the
 * scope. Everything is then handed to the view model constructor. The shared INSTANCE holds no
 * state, so one object can serve repeated requests.
 */
package app.di2;

import app.di.ServiceModule;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.policy.list.PolicyListViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import org.koin.core.parameter.ParametersHolder;

import com.calnoto.consumer.data.deeplink.DeepLink;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

import settingsbutton.SettingsButtonFactory;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DeepLinkDetailViewModelFactory extends Lambda implements Function2 {
    public final static DeepLinkDetailViewModelFactory INSTANCE =
            new DeepLinkDetailViewModelFactory();

    public DeepLinkDetailViewModelFactory() {
        // Arity 2 matches the (Scope, ParametersHolder) pair that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        // Parameters are read by position, not by name, so callers must pass the MainViewModel
        // first and the DeepLink second.
        MainViewModel parent = (MainViewModel) holder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        DeepLink deepLink = holder.elementAt(1, Reflection.getOrCreateKotlinClass(DeepLink.class));
        LandingDataSource landingDataSource =
                viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        PoliciesRepository policiesRepository = viewModel.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class),
                null, null);
        // The lookup uses ServiceModule.ioDispatcherQualifier, so it gets the dispatcher bound
        // under that qualifier rather than an unqualified one.
        CoroutineDispatcher dispatcher =
                viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository =
                viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider =
                viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        SettingsButtonFactory settingsButtonFactory =
                viewModel.get(Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, null);
        // Argument order follows the PolicyListViewModel constructor, not the order of resolution:
        // the deep link goes sixth and the parent last.
        return new PolicyListViewModel(landingDataSource, policiesRepository, dispatcher,
                analyticsRepository, resourceProvider, deepLink, settingsButtonFactory, parent);
    }
}
