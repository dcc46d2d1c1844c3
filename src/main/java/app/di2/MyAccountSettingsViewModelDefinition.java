/*
 * Koin provider lambda that creates a MyAccountSettingsViewModel from the MainViewModel passed as
 * a runtime parameter, plus analytics, landing data and resources taken from the scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.myaccount.MyAccountSettingsViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MyAccountSettingsViewModelDefinition extends Lambda implements Function2 {
    public static final MyAccountSettingsViewModelDefinition INSTANCE = new MyAccountSettingsViewModelDefinition();

    public MyAccountSettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a ParametersHolder with at least one element, because it is
        // cast and indexed without a check.
        Scope scope = (Scope) obj;
        // the shared MainViewModel is passed as parameter 0
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) obj2).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Only index 0 is read, so extra parameters have no effect. The MainViewModel is the last
        // constructor argument, after the three scope lookups.
        MyAccountSettingsViewModel myAccountSettingsViewModel = new MyAccountSettingsViewModel((AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null), (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel);
        return myAccountSettingsViewModel;
    }
}
