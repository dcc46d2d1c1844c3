/*
 * Builds an IdCardListViewModel from three caller parameters, a MainViewModel, an
 * IdCardListDisplayStyle and a DeepLink at indices 0, 1 and 2, together with four services
 * resolved from the scope. One of those services, a CoroutineDispatcher, is looked up with a
 * qualifier rather than by type alone.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.di.ServiceModule;
import app.idcardlist.IdCardListViewModel;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.resources.ResourceProvider;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class IdCardListViewModelDefinition extends Lambda implements Function2 {

   public static final IdCardListViewModelDefinition INSTANCE = new IdCardListViewModelDefinition();

   public IdCardListViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      IdCardListDisplayStyle displayStyle = (IdCardListDisplayStyle)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(IdCardListDisplayStyle.class));
      // The DeepLink is at index 2 yet becomes the first constructor argument, so the caller's
      // order and the constructor's order differ.
      DeepLink deepLink = (DeepLink)parameters.elementAt(2, Reflection.getOrCreateKotlinClass(DeepLink.class));
      return new IdCardListViewModel(
         deepLink,
         displayStyle,
         (PoliciesRepository)scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null),
         (CoroutineDispatcher)scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null),
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         mainViewModel
      );
   }
}
