/*
 * Creates a PolicyViewModel from the caller's MainViewModel at parameter index 0 and three
 * services resolved from the Koin scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import policy.PolicyViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import settingsbutton.SettingsButtonFactory;

public final class ReportViewModelDefinition extends Lambda implements Function2 {

   public static final ReportViewModelDefinition INSTANCE = new ReportViewModelDefinition();

   public ReportViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // The holder is cast and index 0 is read in one step, so a holder without a MainViewModel
      // there fails before any service is resolved.
      MainViewModel mainViewModel = (MainViewModel)((ParametersHolder)parametersObject).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // The four arguments follow the PolicyViewModel constructor order: landing data, then the
      // MainViewModel, then analytics, then the settings button factory.
      return new PolicyViewModel(
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         mainViewModel,
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (SettingsButtonFactory)scope.get(Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, null)
      );
   }
}
