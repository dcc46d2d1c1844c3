/*
 * Produces a LoginViewModel from two caller parameters, a MainViewModel at index 0 and a DeepLink
 * at index 1, plus six services resolved from the Koin scope. Callers must pass the parameters in
 * exactly that order. The constructor takes the two in reverse, deepLink before mainViewModel, at
 * the end of its argument list.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.login.LoginRepo;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import biometric.BiometricConfig;
import com.calnoto.consumer.data.deeplink.DeepLink;
import kotlin.jvm.functions.Function2;
import login.LoginViewModel;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeepLinkRoutedViewModelDefinition extends Lambda implements Function2 {

   public static final DeepLinkRoutedViewModelDefinition INSTANCE = new DeepLinkRoutedViewModelDefinition();

   public DeepLinkRoutedViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      // Index 0 is read first, so a wrong or missing MainViewModel fails before the DeepLink is
      // examined.
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // Index 1 must be present, and the cast fails if the caller put something other than a
      // DeepLink there.
      DeepLink deepLink = (DeepLink)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(DeepLink.class));
      // The last two arguments come from the caller and the other six from the scope, each
      // resolved by type alone.
      return new LoginViewModel(
         (LoginRepo)scope.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null),
         (PreferencesRepository)scope.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (BiometricConfig)scope.get(Reflection.getOrCreateKotlinClass(BiometricConfig.class), null, null),
         deepLink,
         mainViewModel
      );
   }
}
