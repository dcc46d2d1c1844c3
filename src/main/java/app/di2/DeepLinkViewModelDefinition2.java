/*
 * Koin provider lambda that builds a PolicyDetailsViewModel from three runtime parameters and four
 * repositories and providers resolved from the scope. The caller must supply the parameters in a
 * fixed order: the MainViewModel, then the policy id string, then the DeepLink.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.details.PolicyDetailsViewModel;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import com.calnoto.consumer.data.deeplink.DeepLink;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DeepLinkViewModelDefinition2 extends Lambda implements Function2 {
    public static final DeepLinkViewModelDefinition2 INSTANCE = new DeepLinkViewModelDefinition2();

    public DeepLinkViewModelDefinition2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Unlike the scope-only definitions, this one reads its second argument, so it has to be
        // requested with parameters.
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // the shared MainViewModel is passed as parameter 0
        MainViewModel mainViewModel = (MainViewModel) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Index 1 must hold a String. elementAt checks each value against the given class, so
        // arguments passed in another order make resolution fail.
        String policyId = (String) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        // The DeepLink is the third parameter, at index 2, so at least three parameters are
        // required.
        DeepLink deepLink = (DeepLink) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(DeepLink.class));
        PoliciesRepository policiesRepository = (PoliciesRepository) scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        LandingDataSource landingDataSource = (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        // The constructor order differs from the parameter order. Parameters (main, "42", link)
        // become (policiesRepository, analyticsRepository, "42", resourceProvider,
        // landingDataSource, link, main): the policy id goes third and the MainViewModel goes
        // last.
        PolicyDetailsViewModel policyDetailsViewModel = new PolicyDetailsViewModel(policiesRepository, analyticsRepository, policyId, resourceProvider, landingDataSource, deepLink, mainViewModel);
        return policyDetailsViewModel;
    }
}
