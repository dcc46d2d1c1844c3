/*
 * Creates a RemoteConfigLoadingViewModel from a MainViewModel and a Boolean flag given by the
 * caller at indices 0 and 1, plus three services from the Koin scope.
 */
package app.di2;

import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig2.RemoteConfigLoadingViewModel;
import deeplink2.DeepLinkNavigator;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ToggleViewModelDefinition extends Lambda implements Function2 {

   public static final ToggleViewModelDefinition INSTANCE = new ToggleViewModelDefinition();

   public ToggleViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // Unboxing with booleanValue means a null at index 1 throws instead of reading as false; a
      // value that is not a Boolean fails at the cast.
      boolean flag = ((Boolean)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
      // The flag is the last constructor argument and the MainViewModel the one before it, which
      // is the reverse of their order in the parameter holder.
      return new RemoteConfigLoadingViewModel(
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (PreferencesRepository)scope.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
         (DeepLinkNavigator)scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null),
         mainViewModel,
         flag
      );
   }
}
