/*
 * Koin provider lambda that creates a MyProfileViewModel from the MainViewModel passed as a
 * runtime parameter, plus analytics, landing data and resources taken from the scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.myprofile.MyProfileViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MyProfileViewModelDefinition extends Lambda implements Function2 {
    public static final MyProfileViewModelDefinition INSTANCE = new MyProfileViewModelDefinition();

    public MyProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is cast to ParametersHolder and read at index 0, so it must be
        // supplied with at least one element.
        Scope scope = (Scope) obj;
        // the shared MainViewModel is passed as parameter 0
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) obj2).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The three scope lookups fill the first constructor arguments in order, and the
        // MainViewModel goes last. Any further parameters are never read.
        MyProfileViewModel myProfileViewModel = new MyProfileViewModel((AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null), (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel);
        return myProfileViewModel;
    }
}
