/*
 * Request-button click callback. It always records the click first, then, only when the view model
 * holds a request URL, opens its pattern in the external browser and posts a
 * NavigateTargetedAppUrl command.
 */
package roadside;

import app.tracking2.RoadsideElement;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.command.NavigateTargetedAppUrl;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OnRequestClick extends Lambda implements Function0 {
   public final RoadsideViewModel viewModel;

   public OnRequestClick(RoadsideViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      RoadsideViewModel viewModel = this.viewModel;
      Objects.requireNonNull(viewModel);
      viewModel.trackClick(RoadsideElement.ROADSIDE_ASSISTANCE_AGERO_REQUEST_BUTTON);
      // Read at click time, so the current value of the field is used; when it is null, only the
      // click is tracked.
      TargetedUrls urls = viewModel.requestAssistanceUrl;
      if (urls != null) {
         viewModel.launchExternalBrowser(urls.getPattern());
         viewModel.commands.setValue(new NavigateTargetedAppUrl(urls));
      }
      return Unit.INSTANCE;
   }
}
