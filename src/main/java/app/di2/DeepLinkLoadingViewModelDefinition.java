package app.di2;

import analytics.AnalyticsRepository;
import com.calnoto.consumer.data.deeplink.DeepLink;
import app.deeplink.DeepLinkLoadingViewModel;
import device.DeviceStateClient;
import functions.Function2;
import app.remoteconfig.LandingDataSource;
import app.main.MainViewModel;
import deeplink2.DeepLinkNavigator;
import parameters.ParametersHolder;
import app.policies.PoliciesRepository;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;

/**
 * Builds DeepLinkLoadingViewModel. Callers must pass the MainViewModel at position 0 and the
 * DeepLink at position 1.
 */
public final class DeepLinkLoadingViewModelDefinition extends Lambda implements Function2 {
    public static final DeepLinkLoadingViewModelDefinition INSTANCE = new DeepLinkLoadingViewModelDefinition();

    public DeepLinkLoadingViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // The DeepLink is read from parameter 1 in the middle of the scope lookups. Arguments are
        // evaluated left to right, so a bad parameter fails after the analytics lookup has already
        // run.
        return new DeepLinkLoadingViewModel((AnalyticsRepository) viewModel.get(Reflection.classOf(AnalyticsRepository.class), null, null), (DeepLink) it.elementAt(1, Reflection.classOf(DeepLink.class)), (PoliciesRepository) viewModel.get(Reflection.classOf(PoliciesRepository.class), null, null), (DeviceStateClient) viewModel.get(Reflection.classOf(DeviceStateClient.class), null, null), (DeepLinkNavigator) viewModel.get(Reflection.classOf(DeepLinkNavigator.class), null, null), mainViewModel, (LandingDataSource) viewModel.get(Reflection.classOf(LandingDataSource.class), null, null));
    }
}
