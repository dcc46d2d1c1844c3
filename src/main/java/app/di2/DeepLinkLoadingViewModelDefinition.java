/*
 * Builds a DeepLinkLoadingViewModel on each request from two caller parameters, MainViewModel at
 * index 0 and the DeepLink at index 1, plus five unqualified scope lookups. ModuleDefinition
 * registers INSTANCE as a factory bound to DeepLinkLoadingViewModel. Each resolution therefore
 * yields a fresh view model that shares whatever instances the scope returns for its dependencies.
 */
package app.di2;

import analytics.AnalyticsRepository;
import com.calnoto.consumer.data.deeplink.DeepLink;
import app.deeplink.DeepLinkLoadingViewModel;
import app.device.DeviceStateClient;
import kotlin.jvm.functions.Function2;
import app.remoteconfig.LandingDataSource;
import app.main.MainViewModel;
import deeplink2.DeepLinkNavigator;
import org.koin.core.parameter.ParametersHolder;
import app.policies.PoliciesRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeepLinkLoadingViewModelDefinition extends Lambda implements Function2 {
    public static final DeepLinkLoadingViewModelDefinition INSTANCE = new DeepLinkLoadingViewModelDefinition();

    public DeepLinkLoadingViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        MainViewModel mainViewModel = (MainViewModel) it.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Constructor order interleaves lookups and parameters: analytics, the DeepLink, policies,
        // device state, navigator, MainViewModel, then landing data. Evaluation is left to right,
        // so a missing LandingDataSource binding is reached only after the other four lookups
        // succeed.
        return new DeepLinkLoadingViewModel((AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (DeepLink) it.elementAt(1, Reflection.getOrCreateKotlinClass(DeepLink.class)), (PoliciesRepository) viewModel.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null), (DeviceStateClient) viewModel.get(Reflection.getOrCreateKotlinClass(DeviceStateClient.class), null, null), (DeepLinkNavigator) viewModel.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null), mainViewModel, (LandingDataSource) viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null));
    }
}
