/*
 * Wraps two view models supplied by the caller, a MainViewModel at index 0 and a WebViewViewModel
 * at index 1, in a new WebViewContainerViewModel. It adds a UrlHelper and a SummaryRepository
 * resolved from the Koin scope. The WebViewViewModel is taken from the caller rather than resolved
 * here, so the container receives the instance the caller passes.
 */
package app.di2;

import app.main.MainViewModel;
import app.remoteconfig.model.SummaryRepository;
import app.url.UrlHelper;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import webview.WebViewContainerViewModel;
import webview.WebViewViewModel;

public final class PolicyDetailViewModelDefinition extends Lambda implements Function2 {

   public static final PolicyDetailViewModelDefinition INSTANCE = new PolicyDetailViewModelDefinition();

   public PolicyDetailViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      // A holder that carries only the MainViewModel fails at this index.
      WebViewViewModel webViewViewModel = (WebViewViewModel)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(WebViewViewModel.class));
      return new WebViewContainerViewModel(
         mainViewModel,
         webViewViewModel,
         (UrlHelper)scope.get(Reflection.getOrCreateKotlinClass(UrlHelper.class), null, null),
         (SummaryRepository)scope.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null)
      );
   }
}
