/*
 * Builds a RoadsideViewModel from two caller parameters, a MainViewModel at index 0 and a
 * RoadsideDisplayStyle at index 1, plus five services from the Koin scope. UrlCommandHandler and
 * ActionResolver are requested by those types, so the scope decides which bindings are injected;
 * no concrete class is chosen here.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import roadside.ActionResolver;
import roadside.RoadsideViewModel;
import roadside.UrlCommandHandler;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RoadsideDisplayViewModelDefinition extends Lambda implements Function2 {

   public static final RoadsideDisplayViewModelDefinition INSTANCE = new RoadsideDisplayViewModelDefinition();

   public RoadsideDisplayViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // The display style is read second but passed first, so the caller's order and the
      // constructor's order differ.
      RoadsideDisplayStyle displayStyle = (RoadsideDisplayStyle)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(RoadsideDisplayStyle.class));
      // A missing UrlCommandHandler or ActionResolver binding fails the whole construction, even
      // when the other services resolved.
      return new RoadsideViewModel(
         displayStyle,
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         mainViewModel,
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         (UrlCommandHandler)scope.get(Reflection.getOrCreateKotlinClass(UrlCommandHandler.class), null, null),
         (ActionResolver)scope.get(Reflection.getOrCreateKotlinClass(ActionResolver.class), null, null)
      );
   }
}
