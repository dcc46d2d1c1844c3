/*
 * Creates a WebViewViewModel whose six constructor arguments all come from the Koin scope; no
 * caller parameters are read. The scope and the holder are checked for null first, and each
 * scope.get fails if its type has no reachable definition.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.chat.ChatRepository;
import app.login.LoginRepo;
import app.remoteconfig.LandingDataSource;
import app.url.UrlHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import web.urlpolicy.UrlPolicy;
import webview.WebViewViewModel;

public final class ClaimsViewModelDefinition extends Lambda implements Function2 {

   public static final ClaimsViewModelDefinition INSTANCE = new ClaimsViewModelDefinition();

   public ClaimsViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder it = (ParametersHolder)parametersObject;
      // The string only labels the receiver in the error raised when it is null; it does not
      // affect which scope is used.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The six lookups run in argument order, left to right, so a missing definition shows up at
      // the first type that cannot be resolved.
      return new WebViewViewModel(
         (LoginRepo)scope.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null),
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (UrlPolicy)scope.get(Reflection.getOrCreateKotlinClass(UrlPolicy.class), null, null),
         (UrlHelper)scope.get(Reflection.getOrCreateKotlinClass(UrlHelper.class), null, null),
         (ChatRepository)scope.get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null)
      );
   }
}
