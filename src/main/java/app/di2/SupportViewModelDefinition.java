/*
 * Builds a SplashViewModel from an AnalyticsRepository and a LandingDataSource resolved from the
 * Koin scope, plus the MainViewModel the caller passes at parameter index 0.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.forceupgrade.SplashViewModel;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SupportViewModelDefinition extends Lambda implements Function2 {

   public static final SupportViewModelDefinition INSTANCE = new SupportViewModelDefinition();

   public SupportViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // No other parameters are read, and the holder is cast without a null check.
      MainViewModel mainViewModel = (MainViewModel)((ParametersHolder)parametersObject).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // The caller's MainViewModel goes last, after the two resolved services, to match the
      // constructor's positional order.
      return new SplashViewModel(
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         mainViewModel
      );
   }
}
