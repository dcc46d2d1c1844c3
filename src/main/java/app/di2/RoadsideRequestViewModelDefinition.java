/*
 * Creates a HomeViewModel from five caller parameters and eight services resolved from the Koin
 * scope. Callers must pass a MainViewModel, three Booleans and a DeepLink at indices 0 to 4. The
 * Booleans are told apart only by position, so swapping two of them at the call site still
 * compiles and runs but feeds the wrong flag.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.home.HomeViewModel;
import app.home.items.HomeItemListProvider;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.remoteconfig.model.SummaryRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.userprofile.UserProfileRepository;
import com.calnoto.consumer.data.deeplink.DeepLink;
import deeplink2.DeepLinkNavigator;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RoadsideRequestViewModelDefinition extends Lambda implements Function2 {

   public static final RoadsideRequestViewModelDefinition INSTANCE = new RoadsideRequestViewModelDefinition();

   public RoadsideRequestViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // Each flag is unboxed with booleanValue, so a null at index 1, 2 or 3 throws a
      // NullPointerException rather than counting as false.
      boolean firstFlag = ((Boolean)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
      boolean secondFlag = ((Boolean)parameters.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
      boolean thirdFlag = ((Boolean)parameters.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
      // Index 4 is the last parameter read, and a holder with fewer than five values fails at the
      // first missing index.
      DeepLink deepLink = (DeepLink)parameters.elementAt(4, Reflection.getOrCreateKotlinClass(DeepLink.class));
      // Worked case: a holder of (main, true, false, true, link) yields HomeViewModel(seven
      // services, link, true, false, true, navigator, main). The flags keep their relative order,
      // while the DeepLink moves ahead of them and the MainViewModel moves to the end.
      return new HomeViewModel(
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
         (BrideTiaRepository)scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
         (UserProfileRepository)scope.get(Reflection.getOrCreateKotlinClass(UserProfileRepository.class), null, null),
         (HomeItemListProvider)scope.get(Reflection.getOrCreateKotlinClass(HomeItemListProvider.class), null, null),
         (SummaryRepository)scope.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null),
         deepLink,
         firstFlag,
         secondFlag,
         thirdFlag,
         (DeepLinkNavigator)scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null),
         mainViewModel
      );
   }
}
