/*
 * Supplies the Koin definition function that turns a resolution scope and caller parameters into a
 * BrideTiaDashboardViewModel. The shared INSTANCE holds no state, so one object can serve every
 * request. Caller parameters are read by position before any scope lookup. Every lookup passes
 * neither a name qualifier nor parameters, so each dependency needs a default binding in the
 * loaded modules.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.login.LoginRepo;
import app.dashboard.BrideTiaDashboardViewModel;
import kotlin.jvm.functions.Function2;
import app.remoteconfig.LandingDataSource;
import app.main.MainViewModel;
import deeplink2.DeepLinkNavigator;
import org.koin.core.parameter.ParametersHolder;
import app.policies.PoliciesRepository;
import app.prefs.PreferencesRepository;
import app.resources.ResourceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import app.remoteconfig.model.SummaryRepository;
import app.auth.state.RtUserStateStore;

/**
 * Builds BrideTiaDashboardViewModel from two caller parameters and nine dependencies looked up
 * in the scope.
 */
public final class BrideTiaDashboardViewModelDefinition extends Lambda implements Function2 {
    public static final BrideTiaDashboardViewModelDefinition INSTANCE = new BrideTiaDashboardViewModelDefinition();

    public BrideTiaDashboardViewModelDefinition() {
        // Arity 2 matches the (Scope, ParametersHolder) pair passed in when Koin runs a
        // definition.
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // Parameters are positional: index 0 must hold the MainViewModel, otherwise this cast
        // throws ClassCastException.
        MainViewModel mainViewModel = (MainViewModel) it.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Unboxing means a null at index 1 throws NullPointerException instead of defaulting to
        // false.
        boolean booleanValue = ((Boolean) it.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Dependencies are resolved in this order before the view model is built
        PoliciesRepository policiesRepository = (PoliciesRepository) viewModel.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null);
        LandingDataSource landingDataSource = (LandingDataSource) viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        PreferencesRepository preferencesRepository = (PreferencesRepository) viewModel.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        RtUserStateStore rtUserStateStore = (RtUserStateStore) viewModel.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        SummaryRepository summaryRepository = (SummaryRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null);
        DeepLinkNavigator deepLinkNavigator = (DeepLinkNavigator) viewModel.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null);
        LoginRepo loginRepo = (LoginRepo) viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null);
        // Constructor order differs from lookup order. policiesRepository is resolved first but
        // passed fifth, and the two caller parameters go ninth and last. For example, parameters
        // (main, true) produce a view model whose ninth argument is main and whose eleventh is
        // true. The constructor is positional, so any reordering here must follow its parameter
        // list exactly.
        return new BrideTiaDashboardViewModel(landingDataSource, preferencesRepository, rtUserStateStore, resourceProvider, policiesRepository, analyticsRepository, summaryRepository, deepLinkNavigator, mainViewModel, loginRepo, booleanValue);
    }
}
