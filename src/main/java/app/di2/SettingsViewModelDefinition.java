/*
 * Koin provider lambda that builds a SettingsViewModel. It takes the MainViewModel as runtime
 * parameter 0 and resolves login, analytics, landing data, policies, user state, BrideTia,
 * resources and the debug menu builder from the scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.devsettings.DebugMenuBuilder;
import app.login.LoginRepo;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import app.settings.ui.SettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a ParametersHolder holding the MainViewModel at index 0;
        // nothing else is read from it.
        Scope scope = (Scope) obj;
        // the shared MainViewModel is passed as parameter 0
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) obj2).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // There are nine constructor arguments: seven scope lookups, then the MainViewModel
        // eighth, then DebugMenuBuilder ninth. Through CoreModuleDefinition, DebugMenuBuilder
        // resolves to the singleton built by ResourceClientHolderDefinition. Any change to the
        // constructor order must keep these casts aligned.
        SettingsViewModel settingsViewModel = new SettingsViewModel((LoginRepo) scope.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null), (AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null), (PoliciesRepository) scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null), (RtUserStateStore) scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null), (BrideTiaRepository) scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel, (DebugMenuBuilder) scope.get(Reflection.getOrCreateKotlinClass(DebugMenuBuilder.class), null, null));
        return settingsViewModel;
    }
}
