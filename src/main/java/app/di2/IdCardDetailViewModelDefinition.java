/*
 * Creates an IdCardDetailViewModel from four caller parameters and five services resolved from the
 * scope. Callers must pass, in this order, a MainViewModel, an IdCardDetailDisplayStyle, a String
 * and a DeepLink. The constructor takes them in a different order: the display style comes first,
 * and the text, the deep link and the MainViewModel come last.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.idcard.DisclaimerProvider;
import app.idcard2.IdCardDetailViewModel;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class IdCardDetailViewModelDefinition extends Lambda implements Function2 {

   public static final IdCardDetailViewModelDefinition INSTANCE = new IdCardDetailViewModelDefinition();

   public IdCardDetailViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObject, Object parametersObject) {
      Scope scope = (Scope)scopeObject;
      ParametersHolder parameters = (ParametersHolder)parametersObject;
      // Parameters are read in index order, 0 to 3, so a holder that is too short fails at the
      // first missing index, before any scope lookup.
      MainViewModel mainViewModel = (MainViewModel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      IdCardDetailDisplayStyle displayStyle = (IdCardDetailDisplayStyle)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(IdCardDetailDisplayStyle.class));
      // The String is matched by position only, so any other kind of value at index 2 fails at the
      // cast.
      String text = (String)parameters.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
      DeepLink deepLink = (DeepLink)parameters.elementAt(3, Reflection.getOrCreateKotlinClass(DeepLink.class));
      // Worked case: a holder of (main, style, "x", link) becomes IdCardDetailViewModel(style, the
      // five services, "x", link, main).
      return new IdCardDetailViewModel(
         displayStyle,
         (LandingDataSource)scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null),
         (PoliciesRepository)scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null),
         (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
         (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
         (DisclaimerProvider)scope.get(Reflection.getOrCreateKotlinClass(DisclaimerProvider.class), null, null),
         text,
         deepLink,
         mainViewModel
      );
   }
}
