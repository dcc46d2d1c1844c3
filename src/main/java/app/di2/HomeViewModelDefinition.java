/*
 * Assembles a MainViewModel from fifteen collaborators, each resolved from the Koin scope with
 * scope.get, no qualifier and no parameters. It reads no caller parameters. It is the only
 * definition in these files that creates a MainViewModel, while most of the others expect an
 * existing one from their caller at parameter index 0 and hand it to the view model they build.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.authtoken.ManagedLifecycle;
import app.callback.Callback2;
import chat.ChatButtonHandler;
import app.data.EventFlow;
import app.login.LoginRepo;
import app.main.MainViewModel;
import app.remoteconfig.LandingDataSource;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.bridetia.telematics.SoftBrakingRepository;
import app.utils.StatusHolder;
import kotlin.jvm.internal.Intrinsics;
import deeplink2.DeepLinkNavigator;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import pushnotifications.PushNotificationsRepo;
import rt.graphql.PolicyDataSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HomeViewModelDefinition extends Lambda implements Function2 {

   public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

   public HomeViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      // Koin passes the Scope and the ParametersHolder as plain Objects through Function2, so
      // these casts restore their static types.
      Scope scope = (Scope)scopeObject;
      ParametersHolder it = (ParametersHolder)parametersObject;
      // The receiver label only feeds the null-check message, and the holder is checked but never
      // read afterwards.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each argument is resolved by type, left to right, and the first type without a reachable
      // definition aborts construction. The order must match the MainViewModel constructor, which
      // takes these fifteen dependencies by position.
      return new MainViewModel(
         (LoginRepo)scope.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null),
         (ManagedLifecycle)scope.get(Reflection.getOrCreateKotlinClass(ManagedLifecycle.class), null, null),
         (Callback2)scope.get(Reflection.getOrCreateKotlinClass(Callback2.class), null, null),
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (DeepLinkNavigator)scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null),
         (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
         (BrideTiaRepository)scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
         (ActivationRepository)scope.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null),
         (PolicyDataSource)scope.get(Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, null),
         (EventFlow)scope.get(Reflection.getOrCreateKotlinClass(EventFlow.class), null, null),
         (PushNotificationsRepo)scope.get(Reflection.getOrCreateKotlinClass(PushNotificationsRepo.class), null, null),
         (StatusHolder)scope.get(Reflection.getOrCreateKotlinClass(StatusHolder.class), null, null),
         (ChatButtonHandler)scope.get(Reflection.getOrCreateKotlinClass(ChatButtonHandler.class), null, null),
         (SoftBrakingRepository)scope.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null)
      );
   }
}
