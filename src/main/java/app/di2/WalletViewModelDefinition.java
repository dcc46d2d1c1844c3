/*
 * Builds an AboutViewModel from the caller's MainViewModel at parameter index 0 and four services
 * from the Koin scope, one of them a DebugMenuBuilder.
 */
package app.di2;

import about.AboutViewModel;
import analytics.AnalyticsRepository;
import app.devsettings.DebugMenuBuilder;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class WalletViewModelDefinition extends Lambda implements Function2 {

   public static final WalletViewModelDefinition INSTANCE = new WalletViewModelDefinition();

   public WalletViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // The holder is not null-checked, and an empty holder fails here before any service lookup.
      MainViewModel mainViewModel = (MainViewModel)((ParametersHolder)parametersObject).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // Lookups run in argument order, so DebugMenuBuilder is resolved last, only after the other
      // three have succeeded. Its binding must be reachable from every scope this definition runs
      // in, or construction fails.
      return new AboutViewModel(
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         mainViewModel,
         (DebugMenuBuilder)scope.get(Reflection.getOrCreateKotlinClass(DebugMenuBuilder.class), null, null)
      );
   }
}
