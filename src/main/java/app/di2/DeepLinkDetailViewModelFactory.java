package app.di2;

import app.di.ServiceModule;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.policy.list.PolicyListViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import cn.ParametersHolder;

import com.calnoto.consumer.data.deeplink.DeepLink;

import fn.Scope;

import pl.b0_2;

import settingsbutton.SettingsButtonFactory;

import yi.Function2;

import zi.Lambda;
import zi.Reflection;

/**
 * Builds the PolicyListViewModel, passing along the deep link that opened it.
 */
public final class DeepLinkDetailViewModelFactory extends Lambda implements Function2 {
    public final static DeepLinkDetailViewModelFactory INSTANCE =
            new DeepLinkDetailViewModelFactory();

    public DeepLinkDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        // Parameter 0 must be the parent MainViewModel or the cast fails.
        MainViewModel parent = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", holder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // The deep link is parameter 1, so callers pass exactly the parent and then the link.
        DeepLink deepLink = holder.a(1, Reflection.a(DeepLink.class));
        LandingDataSource landingDataSource =
                viewModel.a(Reflection.a(LandingDataSource.class), null, null);
        PoliciesRepository policiesRepository = viewModel.a(Reflection.a(PoliciesRepository.class),
                null, null);
        // Only the IO-qualified dispatcher binding is resolved; an unqualified one is ignored.
        b0_2 dispatcher =
                viewModel.a(Reflection.a(b0_2.class), ServiceModule.ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository =
                viewModel.a(Reflection.a(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider =
                viewModel.a(Reflection.a(ResourceProvider.class), null, null);
        SettingsButtonFactory settingsButtonFactory =
                viewModel.a(Reflection.a(SettingsButtonFactory.class), null, null);
        // The remaining dependencies come from the scope, so each must be registered there or
        // resolution fails when the view model is created.
        return new PolicyListViewModel(landingDataSource, policiesRepository, dispatcher,
                analyticsRepository, resourceProvider, deepLink, settingsButtonFactory, parent);
    }
}
