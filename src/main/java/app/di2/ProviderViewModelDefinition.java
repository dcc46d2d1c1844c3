/*
 * Produces a FaqsViewModel from the MainViewModel the caller supplies and five collaborators
 * resolved from the Koin scope, among them an Effect and a GroupRepository. The MainViewModel is
 * passed fifth, after four resolved services and before the PolicyDataSource.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.faqs.FaqsViewModel;
import app.faqs2.Effect;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import model.groups.GroupRepository;
import org.koin.core.parameter.ParametersHolder;
import rt.graphql.PolicyDataSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProviderViewModelDefinition extends Lambda implements Function2 {

   public static final ProviderViewModelDefinition INSTANCE = new ProviderViewModelDefinition();

   public ProviderViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      // Only index 0 is read, and the holder is not null-checked before this cast and lookup.
      MainViewModel mainViewModel = (MainViewModel)((ParametersHolder)parametersObject).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // Lookups run left to right, so a missing Effect binding fails before GroupRepository or
      // PolicyDataSource is requested.
      return new FaqsViewModel(
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (Effect)scope.get(Reflection.getOrCreateKotlinClass(Effect.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         (GroupRepository)scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null),
         mainViewModel,
         (PolicyDataSource)scope.get(Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, null)
      );
   }
}
