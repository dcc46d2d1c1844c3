package app.di2;

import analytics.AnalyticsRepository;
import app.billing.BillingRepository;
import app.billing.BillingViewModel;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.SummaryRepository;
import app.resources.ResourceProvider;
import functions.Function2;
import parameter.ParametersHolder;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;
import settingsbutton.SettingsButtonFactory;

/**
 * Factory for a BillingViewModel. Callers pass the MainViewModel at parameter position 0.
 */
public final class AccountViewModelDefinition extends Lambda implements Function2 {

   public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition();

   public AccountViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // The MainViewModel is read from position 0, while LandingDataSource, SummaryRepository and
      // the others come from the scope.
      MainViewModel mainViewModel = (MainViewModel)com.amazonaws.services.s3.internal.crypto.a_2.a(scope, "$this$viewModel", (ParametersHolder)parametersObject,
         "<name for destructuring parameter 0>", MainViewModel.class, 0);
      // The MainViewModel sits third among the constructor arguments; keep this order in line with
      // BillingViewModel's signature.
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
