/*
 * Builds a BillingViewModel from one MainViewModel supplied by the caller plus six collaborators
 * taken from the Koin scope. The caller passes the MainViewModel as the first parameter.
 * Everything else comes from scope.get with no qualifier and no nested parameters, so each of
 * those types needs a definition reachable from this scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.billing.BillingRepository;
import app.billing.BillingViewModel;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.SummaryRepository;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import settingsbutton.SettingsButtonFactory;

public final class AccountViewModelDefinition extends Lambda implements Function2 {

   public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition();

   public AccountViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // Index 0 must hold a MainViewModel. An empty holder, or a value of another type, makes this
      // step fail before any dependency is resolved.
      MainViewModel mainViewModel = (MainViewModel)((ParametersHolder)parametersObject).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // The arguments are positional, so their order here must match the BillingViewModel
      // constructor exactly.
      return new BillingViewModel(
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (SummaryRepository)scope.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null),
         mainViewModel,
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (SettingsButtonFactory)scope.get(Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         (BillingRepository)scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null)
      );
   }
}
